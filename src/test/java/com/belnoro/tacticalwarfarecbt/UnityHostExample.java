package com.belnoro.tacticalwarfarecbt;

import com.belnoro.tacticalwarfarecbt.util.BNFUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the Unity scripts' part: asks for the hardware spec and hands it back to the game through a
 * registered request. Run with: mvn test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
    @Test
    public void sendHardwareSpecToUnity()
    {
        H5Application app = (H5Application) RuntimeEnvironment.getApplication();

        H5Application.unityObject.put("HardwareSpec", Arrays.asList("AndroidBridge", "OnHardwareSpec"));
        String spec = BNFUtils.getHardwareSpec(app);
        BNFUtils.unitySendMessage("HardwareSpec", spec);
    }
}
