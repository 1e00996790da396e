/*
 * View binding for the web page layout: a FrameLayout root holding a WebView and a progress bar.
 * inflate builds the tree from R.layout.web_view and passes it to bind. bind resolves both
 * children and only then creates the binding, so its fields are never null.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.draleza.skinsforminecraft.R;

/** hand-written, shaped like a generated view binding for web_view.xml */
public final class WebViewBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final WebView webView;
    @NonNull public final ProgressBar progress;

    private WebViewBinding(@NonNull FrameLayout rootView, @NonNull WebView webView, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.webView = webView;
        this.progress = progress;
    }

    @Override @NonNull
    public FrameLayout getRoot() { return rootView; }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent gives the root its layout parameters without attaching it; the add
        // below runs only when attachToParent is true.
        View root = inflater.inflate(R.layout.web_view, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        WebView webView = rootView.findViewById(R.id.web_view);
        ProgressBar progress = rootView.findViewById(R.id.progress);
        // Both children are looked up first, and one check covers both, so the error does not name
        // the missing id.
        if (webView == null || progress == null) throw new NullPointerException("Missing required view");
        // A root that is not a FrameLayout throws ClassCastException here, after the child lookups
        // succeeded.
        return new WebViewBinding((FrameLayout) rootView, webView, progress);
    }
}
