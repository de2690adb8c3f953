package bakerj.backgrounddarkpopupwindow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Stand-in for BackgroundDarkPopupWindow (bakerj.backgrounddarkpopupwindow), which no registry
 * serves: a PopupWindow that darkens the whole window behind it while it shows.
 */
public class BackgroundDarkPopupWindow extends PopupWindow {
    private int darkColor = 0x80000000;
    private View darkView;

    public BackgroundDarkPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /** The dark layer has no animation here. */
    public void setDarkStyle(int style) {
    }

    public void setDarkColor(int darkColor) {
        this.darkColor = darkColor;
    }

    /** The dark layer always covers the whole window here. */
    public void resetDarkPosition() {
    }

    /** The dark layer always covers the whole window here. */
    public void darkFillScreen() {
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        View root = parent.getRootView();
        if (darkView == null && root instanceof ViewGroup) {
            darkView = new View(parent.getContext());
            darkView.setBackgroundColor(darkColor);
            ((ViewGroup) root).addView(darkView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        if (darkView != null && darkView.getParent() != null) {
            ((ViewGroup) darkView.getParent()).removeView(darkView);
        }
        darkView = null;
        super.dismiss();
    }
}
