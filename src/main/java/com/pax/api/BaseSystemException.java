package com.pax.api;

/**
 * <h1>System(system&time) exception</h1>
 * <h1>系统（系统及时间）异常</h1>
 */
public class BaseSystemException extends BaseException {
     
    private static final long serialVersionUID = 1L;
    
    /**
     * <h3>failure occured when read/write clock chip</h3>
     * <h3>读/写时钟芯片发生错误</h3>
     */
    public static final byte  ERROR_CLOCK_CHIP           = (byte)-1;

    /**
     * <h3>Invalid year</h3>
     * <h3>不合法的年</h3>
     */
    public static final byte  ERROR_YEAR                 = (byte)1;

    /**
     * <h3>Invalid month</h3>
     * <h3>不合法的月</h3>
     */
    public static final byte  ERROR_MONTH                = (byte)2;

    /**
     * <h3>Invalid day</h3>
     * <h3>不合法的日</h3>
     */
    public static final byte  ERROR_DAY                  = (byte)3;

    /**
     * <h3>Invalid hour</h3>
     * <h3>不合法的时</h3>
     */
    public static final byte  ERROR_HOUR                 = (byte)4;

    /**
     * <h3>Invalid minute</h3>
     * <h3>不合法的分</h3>
     */
    public static final byte  ERROR_MIN                  = (byte)5;

    /**
     * <h3>Invalid second</h3>
     * <h3>不合法的秒</h3>
     */
    public static final byte  ERROR_SECOND               = (byte)6;

    /**
     * <h3>Invalid time length</h3>
     * <h3>不合法的时间长度</h3>
     */
    public static final byte  ERROR_TIME_LENGTH          = (byte)7;

    /**
     * unsupported encoding
     */
    public static final byte  ERROR_UNSUPPORTED_ENCODING = (byte)97;
       
    /**
     * <h3>RPC I/O error</h3>
     * <h3>远程过程调用I/O 错误</h3>
     */
    public byte exceptionCode                          = (byte)99;

    /**
     * BaseSystemException : constructor
     * @param exceptionCode error code, also used to pick the message
     */
    public BaseSystemException(byte exceptionCode ) {
        super( searchMessage(exceptionCode));
        this.exceptionCode = exceptionCode;
    }
    
    /**
     * @param exceptionCode error code
     * @param msg message text
     */
    public BaseSystemException(byte exceptionCode , String msg) {
        // The message is used exactly as given, so it need not match the text that searchMessage
        // would give for this code.
        super( msg);
        this.exceptionCode = exceptionCode;
    }

    /**
     * @param msg raw message; a "not supported" message sets code 100
     */
    public BaseSystemException(String msg) {
        // The text passed in never becomes the message itself. It only picks between the "not
        // supported" message and the RPC I/O error message.
        super( searchMessageStr(msg));
        if(isNoSupportMessage(msg)){
            // Every other message leaves the field at its default code 99, which matches the RPC
            // I/O error message chosen above.
            exceptionCode = 100;

        }
    }
    
    /**
     * @param exceptionCode error code
     * @return message for the code, or the code itself as text if unknown
     */
    private static String searchMessage(byte exceptionCode){
        // Unknown codes fall back to their decimal text, e.g. code 42 gives the message "42".
        String exception = exceptionCode+"";

        switch ( exceptionCode ) {
            // Every case label must fit in a byte (-128..127) because the switch is on a byte, so
            // 100 is allowed but 128 would not compile.
            case 100:
                exception = "Not Support for this device";
                break;
            case ERROR_YEAR:
                exception = "Invalid year";
                break;
            case ERROR_CLOCK_CHIP:
                exception = "failure occured when read/write clock chip";
                break;
            case ERROR_MONTH:
                exception = "Invalid month";
                break;
            case ERROR_DAY:
                exception = "Invalid day";
                break;
            case ERROR_HOUR:
                exception = "Invalid hour";
                break;
            case ERROR_MIN:
                exception = "Invalid minute";
                break;
            case ERROR_SECOND:
                exception = "Invalid second";
                break;
            case ERROR_TIME_LENGTH:
                exception = "Invalid time length";
                break;
            case ERROR_UNSUPPORTED_ENCODING:
                exception = "unsupported encoding";
                break;
            // Codes 98 and 99 have messages but no named constant.
            case 98 :
                exception = "parameter invalid";
                break;
            case 99 :
                exception = "RPC I/O error";
                break;
            default:
                break;
        }
        return exception;
    }
    
    /**
     * @param msg raw message
     * @return "not supported" message if msg says so, otherwise the RPC I/O error message
     */
    private static String searchMessageStr(String msg){
        // This starts at 99 so that any message not recognised as "not supported" maps to the RPC
        // I/O error.
        byte exceptionCode = 99;
        if(isNoSupportMessage(msg)){
            exceptionCode = 100;
        }
        return searchMessage(exceptionCode);
    }

  
}
