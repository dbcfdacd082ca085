package com.galnotia.smartresidence;

import static org.junit.Assert.assertTrue;

import com.galnotia.smartresidence.activities.LoginActivity;

import org.junit.Test;

public class SmokeTest extends AppTestCase {
    @Test
    public void launcherShowsLogin() {
        LoginActivity a = start(LoginActivity.class);
        System.out.println(texts(a.getWindow().getDecorView()));
        assertTrue(a.findViewById(R.id.coordinatorLayout) != null);
    }
}
