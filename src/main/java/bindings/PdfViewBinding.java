/*
 * View binding for the PDF page layout: a FrameLayout root holding a RecyclerView of pages and a
 * progress bar. inflate builds the tree from R.layout.pdf_view and hands it to bind. bind resolves
 * both children before it constructs the binding.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.draleza.skinsforminecraft.R;

/** hand-written, shaped like a generated view binding for pdf_view.xml */
public final class PdfViewBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final RecyclerView pages;
    @NonNull public final ProgressBar progress;

    private PdfViewBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView pages, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.pages = pages;
        this.progress = progress;
    }

    @Override @NonNull
    public FrameLayout getRoot() { return rootView; }

    @NonNull
    public static PdfViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdfViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters. Attaching happens by hand below when
        // asked, so the binding's root is the inflated view either way.
        View root = inflater.inflate(R.layout.pdf_view, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PdfViewBinding bind(@NonNull View rootView) {
        RecyclerView pages = rootView.findViewById(R.id.pages);
        ProgressBar progress = rootView.findViewById(R.id.progress);
        // Both lookups run before this check, and the message does not say which of the two ids is
        // missing.
        if (pages == null || progress == null) throw new NullPointerException("Missing required view");
        // The root must be a FrameLayout; otherwise the cast throws after both children were
        // already found.
        return new PdfViewBinding((FrameLayout) rootView, pages, progress);
    }
}
