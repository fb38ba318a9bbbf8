/*
 * Carries one int status. It stays 0 unless the one-argument constructor sets it.
 */
package com.gt.magicbox.bean;

public class UpdateOrderListUIBean
{


		public UpdateOrderListUIBean(){}

		/**
		 * 是否含有挂单标识
		 */
		public int status = 0;

		public UpdateOrderListUIBean(int status)
		{
			this.status = status;
		}
}
