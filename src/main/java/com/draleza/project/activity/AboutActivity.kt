/*
 * Shows a fixed about text in a padded TextView built in code, with the title taken from
 * resources.
 */
package com.draleza.project.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.draleza.skinsforminecraft.R

/** Plain text about the app, opened from the how-to menu. */
class AboutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.about)
        setContentView(TextView(this).apply {
            setText(R.string.about_text)
            // These values are raw pixels, not dp, so the padding looks smaller on denser screens.
            setPadding(48, 48, 48, 48)
        })
    }
}
