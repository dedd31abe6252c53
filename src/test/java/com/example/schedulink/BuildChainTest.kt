package com.example.schedulink

import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.view.ContextThemeWrapper
import com.example.schedulink.databinding.ToastSuccessBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** aapt's resource table, the committed R.java ids and Robolectric, checked as one chain. */
@RunWith(RobolectricTestRunner::class)
class BuildChainTest {
    @Test
    fun committedBindingInflatesUnderAppTheme() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Schedulink)
        val binding = ToastSuccessBinding.inflate(LayoutInflater.from(context))
        assertEquals(R.id.toast_success_container, binding.root.id)
        assertEquals("Schedulink", context.getString(R.string.app_name))
        assertEquals("anim/stay", context.resources.getResourceName(R.anim.stay).substringAfter(':'))
        assertNotNull(AnimationUtils.loadAnimation(context, R.anim.stay))
    }
}
