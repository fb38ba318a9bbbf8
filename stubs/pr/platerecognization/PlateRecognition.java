// Stand-in for HyperLPR (pr.platerecognization) PlateRecognition: the native plate-recognition engine is not available here; a recognizer loads only when all its model files exist, and it reads no plate ("").
package pr.platerecognization;

import java.io.File;

public class PlateRecognition {
    private static long nextHandle = 1;

    /** A handle for the recognizer built from the model files, or 0 when one of them is missing. */
    public static synchronized long InitPlateRecognizer(String cascade, String finemappingPrototxt, String finemappingCaffemodel,
                                                        String segmentationPrototxt, String segmentationCaffemodel,
                                                        String characterRecognizationPrototxt, String characterRecognizationCaffemodel,
                                                        String segmentationFreePrototxt, String segmentationFreeCaffemodel) {
        String[] files = {cascade, finemappingPrototxt, finemappingCaffemodel, segmentationPrototxt, segmentationCaffemodel,
                characterRecognizationPrototxt, characterRecognizationCaffemodel, segmentationFreePrototxt, segmentationFreeCaffemodel};
        for (String file : files) {
            if (file == null || !new File(file).isFile()) {
                return 0;
            }
        }
        return nextHandle++;
    }

    /** The plate read from the image at matAddress: none without the native engine. */
    public static String SimpleRecognization(long matAddress, long handle) {
        return "";
    }
}
