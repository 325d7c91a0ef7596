package rangebar;

/** Receives the moves of a CustomRangeSeekBar's thumbs; values are percentages of the bar. */
public interface RangeSeekListener {
    void onRangeCreated();

    void onSeek(int index, float value);

    void onSeekStart();

    void onSeekStop();
}
