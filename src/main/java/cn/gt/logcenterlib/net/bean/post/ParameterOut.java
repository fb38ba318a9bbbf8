/*
 * Declares no fields or methods; only the implicit no-argument constructor exists.
 */
package cn.gt.logcenterlib.net.bean.post;

public class ParameterOut {
}
