/*
 * Separates the digits of a stored string from its non-digit text. getStr splits on every digit,
 * getNum and getNumStr join all digit runs together, and the print methods write the joined
 * results to standard output.
 */
package com.gt.magicbox.utils;

/**
 * 拆分工具类
 */
public class Splits {
	private String str;
	public Splits(String str){
		this.str = str;
	}
	
	public Splits(){
		// The no-argument form holds the text "unknow", which contains no digits.
		this("unknow");
	}
	
	/**
	 * 获取拆分数字后的字符串数组
	 */
	public String[] getStr(){
		return str.split("\\d");
	}
	
	/**
	 * 获取拆分数字
	 */
	public int[] getNum(){
		String[] strs = str.split("\\D");
		String nums = "";
		for(int i = 0,len = strs.length; i < len;i++){
			nums += strs[i];
		}
		// Splitting on the empty pattern turns each digit into its own element, so "a12b3" gives
		// nums "123" and the array {1,2,3}; the empty check returns a zero-length array when there
		// are no digits.
		String[] numstrs = nums.isEmpty() ? new String[0] : nums.split("");
		int[] numint = new int[numstrs.length];
		for(int i = 0,len = numstrs.length;i < len;i++){
			numint[i] = Integer.parseInt(numstrs[i]);
		}
		return numint;
	}
	

	public String getNumStr(){
		String[] strs = str.split("\\D");
		String nums = "";
		for(int i = 0,len = strs.length; i < len;i++){
			nums += strs[i];
		}
		return nums;
	}
	public void printStr(){
		StringBuilder b = new StringBuilder();
		// getStr drops every digit, so joining its pieces gives the text without digits, e.g.
		// "a12b3" prints "ab".
		for(String s : getStr()){
			b.append(s);
		}
		
		System.out.println(b.toString());
	}
	public void printNum(){
		StringBuilder b = new StringBuilder();
		for(int s : getNum()){
			b.append(s);
		}
		
		System.out.println(b.toString());
	}
}
