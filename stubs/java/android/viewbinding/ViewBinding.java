// Stand-in for android.viewbinding.ViewBinding (viewbinding artifact, not served here): the served
// data binding library 9.5.0 declares ViewDataBinding as implementing it.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
