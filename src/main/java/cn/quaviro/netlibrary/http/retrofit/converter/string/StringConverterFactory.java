package cn.quaviro.netlibrary.http.retrofit.converter.string;

/**
 * The network library's name for the log centre's String converter ({@link cn.gt.logcenterlib.net.converter.StringConverterFactory}):
 * a String-typed reply gets its raw body text.
 */
public class StringConverterFactory extends cn.gt.logcenterlib.net.converter.StringConverterFactory {
}
