package scanner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.BaseFragment;

/** The code scanner screen: the camera view, the overlay container results are shown in, and the current result. */
public class ScannerFragment extends BaseFragment {

    /** The camera preview; scanHidden hides the scanning frame while a result is shown. */
    public static class CameraView extends View {
        public boolean scanHidden;

        public CameraView(Context context) {
            super(context);
        }

        public void setScanHidden(boolean hidden) {
            scanHidden = hidden;
            invalidate();
        }
    }

    public FrameLayout overlayContainer;
    public ScanResultView resultView;
    public CameraView cameraView;
}
