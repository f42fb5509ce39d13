package com.priralia.medicine.moudle.login;

import com.priralia.medicine.AppTest;
import com.priralia.medicine.moudle.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    @Test
    public void rightPasswordOpensMainScreen() {
        MainActivity main = login();
        assertNotNull(main);
    }
}
