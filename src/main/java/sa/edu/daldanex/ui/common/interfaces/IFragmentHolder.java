/*
 * Lets a fragment ask its host to swap in or stack another fragment.
 */
package sa.edu.daldanex.ui.common.interfaces;

import android.support.v4.app.Fragment;

public interface IFragmentHolder {
    void replaceFragment(Fragment fragment);
    void addFragment(Fragment fragment);
}
