package rangebar;

/**
 * One thumb of a CustomRangeSeekBar: its value as a percentage of the bar and its position in
 * pixels from the bar's left edge.
 */
public class Thumb {
    public float value;
    public float position;
}
