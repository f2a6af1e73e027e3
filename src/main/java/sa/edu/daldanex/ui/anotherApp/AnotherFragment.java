/*
 * Shows a static screen whose one tappable text view sends the user to an app's Play Store details
 * page. The view is inflated in onCreateView, and the click listener is attached there. The page
 * is opened through an ACTION_VIEW intent, so the system picks the app that handles the link.
 */
package sa.edu.daldanex.ui.anotherApp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sa.edu.daldanex.R;

public class AnotherFragment extends Fragment{

    // Fields
    private FragmentManager fragmentManager;
    private Intent intent;
    private View rootView;


    /**
     * The empty public constructor lets the framework re-create the fragment after the process has
     * been killed.
     */
    public AnotherFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_another, container, false);

        TextView press_google = rootView.findViewById(R.id.btn_press_google);
        press_google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=sa.edu.pnu_students")));
            }
        });


        return rootView;
    }

}
