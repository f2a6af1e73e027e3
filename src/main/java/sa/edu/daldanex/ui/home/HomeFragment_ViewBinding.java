/*
 * Connects a HomeFragment to its inflated view. The constructor looks up the required profile
 * image view and sends its clicks through a debouncing listener to the fragment's
 * onCLickStudentImage, with the clicked view cast to ImageView. unbind removes the listener and
 * clears both references, so it can run only once.
 */
package sa.edu.daldanex.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sa.edu.daldanex.R;

/**
 * Butter Knife binding that wires the profile image click to the fragment.
 */

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View ivProfileImage;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the id is absent from the layout, naming the bound
    // method in its message.
    ivProfileImage = Utils.findRequiredView(source, R.id.iv_profile_image, "method 'onCLickStudentImage'");
    view = ivProfileImage;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCLickStudentImage(Utils.<ImageView>castParam(clickedView, "doClick", 0, "onCLickStudentImage", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivProfileImage.setOnClickListener(null);
    ivProfileImage = null;


  }
}
