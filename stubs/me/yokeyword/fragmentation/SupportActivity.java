// Stand-in for Fragmentation (me.yokeyword:fragmentationx) SupportActivity: loads a root fragment into a container.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class SupportActivity extends AppCompatActivity {

    /** Adds toFragment to containerId unless a fragment already sits there (e.g. restored). */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        if (getSupportFragmentManager().findFragmentById(containerId) == null) {
            Fragment fragment = (Fragment) toFragment;
            getSupportFragmentManager().beginTransaction()
                    .add(containerId, fragment, fragment.getClass().getName())
                    .commitAllowingStateLoss();
        }
    }
}
