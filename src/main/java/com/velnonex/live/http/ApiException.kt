package com.velnonex.live.http

/**
 * des:数据返回异常
 */

class ApiException(val errorMessage: String, val errorCode: Int, var requestType: Int = 1000) :
    Throwable()
