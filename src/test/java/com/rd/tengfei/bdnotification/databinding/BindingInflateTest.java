/*
 * Inflates the prompt dialog's generated binding with the application context. It checks that the
 * root and three text views the binding holds carry the ids of the generated R class, so a
 * mismatch between the binding and the built resources fails here.
 */
package com.rd.tengfei.bdnotification.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;

import com.rd.tengfei.bdnotification.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's resources: aapt's R and resource apk reach the generated binding classes. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void bindingInflatesItsLayoutAndFindsEachView() {
        Context context = RuntimeEnvironment.getApplication();
        DialogPromptBinding binding = DialogPromptBinding.inflate(LayoutInflater.from(context));

        // getRoot returns the very object held in rootView.
        assertSame(binding.rootView, binding.getRoot());
        assertEquals(R.id.tv_title, binding.titleText.getId());
        assertEquals(R.id.tv_text, binding.messageText.getId());
        assertEquals(R.id.tv_confirm, binding.confirmText.getId());
    }
}
