package com.privavan.hymn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.privavan.hymn.ui.activity.MainActivity;
import com.privavan.hymn.ui.fragment.DemandFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    @After
    public void tearDown() {
        TestSupport.tearDown();
    }

    @Test
    public void startsFromManifestOnTabOne() throws Exception {
        Activity activity = TestSupport.launch().get();
        assertTrue(activity.getApplication() instanceof HymnApp);
        assertTrue(activity instanceof MainActivity);
        Fragment tab = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("1");
        assertTrue(tab instanceof DemandFragment);
        assertTrue(tab.isVisible());
        assertTrue(activity.findViewById(R.id.layout_music).isSelected());
        assertFalse(activity.findViewById(R.id.layout_catalog).isSelected());
        assertEquals(1, ((FragmentActivity) activity).getSupportFragmentManager().getFragments().size());
    }
}
