package com.dalsaria.www.okhttp.dbpush.dispatcher;

import com.dalsaria.www.okhttp.dbpush.callback.HttpCallback;
import com.dalsaria.www.okhttp.dbpush.converter.ResponseConverter;

import java.util.Map;

import okhttp3.Call;

/**
 * 结果分发
 */
public interface ResultDispatcher {
  /**
   * 请求成功,解析成功
   */
  <T> void notifySuccess(String url,HttpCallback callback,T response) ;
  
  /**
   * 请求失败
   */
  void notifyFailure(Call call, Exception e,HttpCallback callback);
  
  /**
   * 处理失败: 重试或通知失败
   */
  <T> void handleFailure(String url, int times,HttpCallback callback, String origionUrl, Object tag, Map<String, String> params, ResponseConverter<T> parser, Call call, Exception e);
}
