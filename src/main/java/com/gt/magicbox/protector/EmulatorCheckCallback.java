package com.gt.magicbox.protector;

/**
 * @Description: callback for find emulator
 */
public interface EmulatorCheckCallback {
    /**
     * find or what emulator
     * @param emulatorName emulatorName of found emulator
     */
    void findEmulator(String emulatorName);
}
