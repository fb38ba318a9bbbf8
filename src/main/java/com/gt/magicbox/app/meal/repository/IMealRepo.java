/*
 * Contract for a meal request that yields an Observable of a typed BaseResponse.
 */
package com.gt.magicbox.app.meal.repository;

import com.gt.magicbox.http.BaseResponse;

import io.reactivex.Observable;

public interface IMealRepo<T> {
    Observable<BaseResponse<T>> execute();
}
