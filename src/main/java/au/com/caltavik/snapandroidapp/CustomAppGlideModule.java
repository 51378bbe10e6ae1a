/*
 * Registers an app-wide Glide module through the @GlideModule annotation. It changes only one
 * build option.
 */
package au.com.caltavik.snapandroidapp;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class CustomAppGlideModule extends AppGlideModule {
    //here we can customize glide proprieties
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Limits Glide's own log output to error-level messages.
        builder.setLogLevel(Log.ERROR);
    }
}
