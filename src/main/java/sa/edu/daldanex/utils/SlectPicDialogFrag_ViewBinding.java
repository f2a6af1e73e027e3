/*
 * Connects the dialog fragment's take-photo and select-photo buttons to its single onClick, which
 * receives the tapped view. The constructor keeps each found view so unbind can clear its listener
 * and drop the references to the fragment.
 */
package sa.edu.daldanex.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sa.edu.daldanex.R;

/**
 * Butter Knife binding that wires the take-photo and select-photo buttons to onClick.
 */
public class SlectPicDialogFrag_ViewBinding implements Unbinder {
  private SlectPicDialogFrag target;

  private View btnTakePhoto;

  private View btnSelectPhoto;

  @UiThread
  public SlectPicDialogFrag_ViewBinding(final SlectPicDialogFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the string only names the binding in
    // that error message.
    view = Utils.findRequiredView(source, R.id.btn_takePhoto, "method 'onClick'");
    btnTakePhoto = view;
    // DebouncingOnClickListener drops further clicks until the main thread's next frame, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_selectPhoto, "method 'onClick'");
    btnSelectPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnTakePhoto.setOnClickListener(null);
    btnTakePhoto = null;
    btnSelectPhoto.setOnClickListener(null);
    btnSelectPhoto = null;
  }
}
