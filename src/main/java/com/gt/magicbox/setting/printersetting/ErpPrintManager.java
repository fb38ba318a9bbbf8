/*
 * Turns an XML print template string into ESC/POS commands on an EscCommand builder, using an
 * Android pull parser over its UTF-8 bytes. Each start tag's name is paired with the text directly
 * after it, and only "center" is mapped, to centered justification. Names and values are gathered
 * into a log string, and a parse error shows a short toast.
 */
package com.gt.magicbox.setting.printersetting;

import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.gprinter.command.EscCommand;
import com.gt.magicbox.utils.commonutil.ToastUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
*@ClassName: ErpPrintManager
*@Description: erp打印机管理工具
 */
public class ErpPrintManager {
	/**
	 * 解析xml打印
	 * @param templateDate
	 */
	private void xmlParsePrint(String templateDate) {
		// The builder is created even when the template is null or empty, in which case nothing is
		// parsed.
		EscCommand esc = new EscCommand();
		if (!TextUtils.isEmpty(templateDate)) {
			XmlPullParser pullParser = null;
			ByteArrayInputStream is  = null;
			try {
				is = new ByteArrayInputStream(templateDate.getBytes("UTF-8"));
				pullParser = Xml.newPullParser();
				pullParser.setInput(is, "UTF-8");
				int type = pullParser.getEventType();

				StringBuilder stringBuilder =  new StringBuilder();
				// Each pass must consume at least one event, or END_DOCUMENT would never be
				// reached.
				while (type != XmlPullParser.END_DOCUMENT) {
					String name = pullParser.getName();
					Log.d("print","pullParser.getName()="+pullParser.getName());
					// Only start tags reach the switch; end tags, document-start and text events
					// are skipped.
					if (type == XmlPullParser.START_TAG && !TextUtils.isEmpty(name)) {
						// For example, "<center>Title</center>" appends "center" here and
						// "----Title" below.
						stringBuilder.append(name).toString();
						// A text event directly after the start tag is the element's value; the
						// parser is left on the event that follows it.
						String value = "";
						type = pullParser.next();
						if (type == XmlPullParser.TEXT) {
							value = pullParser.getText();
							type = pullParser.next();
						}
						stringBuilder.append( "----"+value).toString();
						Log.d("print", "~~value~~="+value);
						switch (name) {
						case "center":
							esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
							if (TextUtils.isEmpty(value)) {
								
							}
							break;
						}
						// Skips the trailing next() call because the parser already moved past the
						// tag and its text.
						continue;
					}
					type = pullParser.next();
				}
				Log.d("test", "stringBuilder="+stringBuilder.toString());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				ToastUtil.getInstance().showNewShort("打印数据有误");
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	
	public static void main(String[] args) {
		
		
	}
}
