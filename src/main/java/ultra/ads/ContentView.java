/*
 * Contract for a component that supplies its View, builds one from an inflater and optional
 * container, attaches or detaches it around a source View, and accepts a lock color and key
 * listener.
 */
package ultra.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

public interface ContentView {
    @NonNull
    View getView();

    @NonNull
    View createView(@NonNull LayoutInflater inflater, ViewGroup container);

    void detachView(@NonNull View source, boolean ignoreParentHit);

    void attachView(@NonNull View source, boolean ignoreParentHit);

    void setLockColor(@ColorRes int lockColor);

    void setOnKeyListener(View.OnKeyListener listener);
}
