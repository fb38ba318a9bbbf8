// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView): hands over the custom header layout once inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
