package trimmer;

/** Marks the screen that hosts an HgLVideoTrimmer. */
public interface OnHgLVideoListener {
}
