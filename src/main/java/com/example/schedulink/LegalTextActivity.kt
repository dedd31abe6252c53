/*
 * Shows a title and body taken from the launching intent's extras, limits the content width
 * through the shared responsive helpers, and closes itself when the back button is tapped.
 */
package com.example.schedulink

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

/**
 * Shows a titled legal text passed in through intent extras.
 */
class LegalTextActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_BODY = "extra_body"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legal_text)

        val root = findViewById<View>(R.id.legal_root)
        root.applyResponsiveInsets(true, true)
        ResponsiveUi.constrainWidth(findViewById(R.id.legal_content), R.dimen.form_max_width)

        // A missing title falls back to "Legal" and a missing body becomes an empty string, so the
        // screen still opens without extras.
        val title = intent.getStringExtra(EXTRA_TITLE) ?: "Legal"
        val body = intent.getStringExtra(EXTRA_BODY).orEmpty()

        findViewById<TextView>(R.id.tvLegalTitle).text = title
        findViewById<TextView>(R.id.tvLegalBody).text = body
        findViewById<View>(R.id.btnLegalBack).setOnClickListener { finish() }
    }
}
