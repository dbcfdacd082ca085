/*
 * Robolectric test that the support page opens from Settings and leaves again, both through the
 * screen's back button and through the system back, each time showing Settings and no longer the
 * support text.
 */
package com.galnotia.smartresidence.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.activities.MainActivity;

import org.junit.Test;

public class SupportTest extends SettingsTestCase {

    @Test
    public void supportOpensAndBackReturnsToSettings() {
        MainActivity main = signedIn();
        // The support page and the Settings screen are recognised by these two strings in the
        // screen texts.
        String page = main.getString(R.string.frag_support_text), settings = main.getString(R.string.away_home);
        openSetting(main, R.id.settingItemSupport);
        assertTrue(screen(main).contains(page));
        main.findViewById(R.id.backButton).performClick();
        assertTrue(screen(main).contains(settings));
        assertFalse(screen(main).contains(page));

        main.findViewById(R.id.settingItemSupport).performClick();
        assertTrue(screen(main).contains(page));
        // System back must close the page just as the back button did.
        main.onBackPressed();
        assertTrue(screen(main).contains(settings));
        assertFalse(screen(main).contains(page));
    }
}
