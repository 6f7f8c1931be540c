package com.dalsaria.zenith.library.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DesCipherTest {
    @Test
    public void encryptThenDecryptGivesTheText() throws Exception {
        DesCipher cipher = new DesCipher("12345678", "87654321".getBytes());
        String encrypted = cipher.encrypt("{\"code\":0}");
        assertNotEquals("{\"code\":0}", encrypted);
        assertEquals("{\"code\":0}", cipher.decrypt(encrypted));
    }
}
