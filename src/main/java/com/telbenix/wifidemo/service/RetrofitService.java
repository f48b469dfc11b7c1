/*
 * Retrofit interface declaring the app's HTTP calls. Relative paths cover balance, billing,
 * reporting, login, activation, payment orders and corpus uploads against the base URL. Absolute
 * URLs reach outside translation, speech, sign-in and geocoding services. Each method returns an
 * unexecuted Call<ResponseBody>, so callers choose synchronous or asynchronous execution and parse
 * the raw body themselves.
 */
package com.telbenix.wifidemo.service;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RetrofitService {

    /**
     * 获取余额
     *
     * @param requestBody
     * @return
     */
    @POST("/service/user/balance/")
    Call<ResponseBody> wallet(@Body RequestBody requestBody);

    /**
     * 消费详情
     *
     * @param requestBody
     * @return
     */
    @POST("/service/detail/")
    Call<ResponseBody> ConsumerDetails(@Body RequestBody requestBody);

    /**
     * 充值
     *
     * @param requestBody
     * @return
     */
    @POST("/service/charge/")
    Call<ResponseBody> ChargeMoney(@Body RequestBody requestBody);

    /**
     * A path beginning with a slash resolves against the host of the base URL and replaces any
     * path the base URL carries. A full URL, as in activate, overrides the base URL entirely.
     */
    @POST("/device/activation/")
    Call<ResponseBody> codeAuthentication(@Body RequestBody requestBody);

    @POST("/service/fee/info/")
    Call<ResponseBody> billing(@Body RequestBody requestBody);

    @POST("/service/user/info/")
    Call<ResponseBody> info(@Body RequestBody requestBody);

    /**
     * report and RequestReport post to the same path and differ only in name.
     */
    @POST("/service/report/")
    Call<ResponseBody> report(@Body RequestBody requestBody);

    @POST("/service/netlog/")
    Call<ResponseBody> submitTime(@Body RequestBody requestBody);

    @POST("/service/translator/")
    Call<ResponseBody> Translationrequest(@Body RequestBody requestBody);

    @POST("/service/report/")
    Call<ResponseBody> RequestReport(@Body RequestBody requestBody);

    @POST("/service/user/login/")
    Call<ResponseBody> login(@Body RequestBody requestBody);

    @GET("https://203.0.113.10:5001/translator/api/v1.0/device/activation/{id}")
    Call<ResponseBody> activate(@Path("id") String deviceId);

    /**
     * sendNonce, getClientToken and getPayOrder all post to one order path, so only the body
     * content distinguishes their requests.
     */
    @POST("/device/charge/order/")
    Call<ResponseBody> sendNonce(@Body RequestBody requestBody);

    @POST("/device/charge/order/")
    Call<ResponseBody> getClientToken(@Body RequestBody requestBody);

    @POST("/device/charge/order/")
    Call<ResponseBody> getPayOrder(@Body RequestBody requestBody);//下单

    @POST("/device/charge/check_order_state/")
    Call<ResponseBody> getCheck_order_state(@Body RequestBody requestBody);//查询订单支付状态

    @GET("https://203.0.113.10:5001/translator/api/v1.0/device/consumption/{id}")
    Call<ResponseBody> getConsumptionHistory(@Path("id") String deviceId);

    @GET("https://203.0.113.10:5001/translator/api/v1.0/device/order/{id}")
    Call<ResponseBody> getPayOrderHistory(@Path("id") String deviceId);

    /**
     * The token is sent in the Authorization header exactly as passed; Retrofit adds no scheme
     * prefix.
     */
    @GET("https://203.0.113.10:5001/translator/api/v1.0/device/statistics/{id}")
    Call<ResponseBody> getAccountInfo(@Header("Authorization") String token, @Path("id") String deviceId);

    /**
     * encoded = true adds the map's keys and values without further URL encoding, so callers must
     * escape them. They are appended after the api-version parameter already in the URL.
     */
    @Headers("Content-Type:application/json")
    @POST("https://api.cognitive.microsofttranslator.com/translate?api-version=3.0")
    Call<ResponseBody> translate(@Header("Authorization") String token, @QueryMap(encoded = true) Map<String, String> options, @Body RequestBody body);


    @POST("http://stats-upload.example/translation/stat_upload.php")
    Call<ResponseBody> uploadTranslationStat(@Body RequestBody stat);


    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Call<ResponseBody> getWXAccess_token(@QueryMap(encoded = true) Map<String, Object> map);

    /**
     * Has no leading slash, so it resolves relative to the base URL's path. The key travels in the
     * Ocp-Apim-Subscription-Key header.
     */
    @POST("GeiUserToken")
    Call<ResponseBody> issueToken(@Header("Ocp-Apim-Subscription-Key") String subscriptionKey);


    @GET(" https://api.weixin.qq.com/sns/userinfo")
    Call<ResponseBody> getWXUserinfo(@QueryMap(encoded = true) Map<String, Object> map);

    /**
     * Fixed headers set the JSON content type and the API key on every call, and {name} is filled
     * from the name argument.
     */
    @Headers({"content-type:application/json", "apikey:YOUR_NEWTRANX_API_KEY"})
    @POST("https://api.open.newtranx.com/mt-api/v1/common/{name}/translate")
    Call<ResponseBody> translateXinYi(@Path("name") String name, @Body RequestBody requestBody);

    /**
     * This postCorpus overload sends a multipart form with one part per map entry. The other
     * overload sends a single body to the same path without the trailing slash.
     */
    @Multipart
    @POST("/corpus_service/corpus/")
    Call<ResponseBody> postCorpus(@PartMap Map<String, RequestBody> requestBody);

    @POST("/corpus_service/corpus")
    Call<ResponseBody> postCorpus(@Body RequestBody requestBody);

    @GET("http://openapi.youdao.com/api")
    Call<ResponseBody> translateYouDao(@QueryMap(encoded = true) Map<String, String> map);

    @GET("http://api.fanyi.baidu.com/api/trans/vip/translate")
    Call<ResponseBody> translateBaidu(@QueryMap(encoded = true) Map<String, String> map);

    @POST("https://openapi.baidu.com/oauth/2.0/token")
    Call<ResponseBody> GetBaiDuoToKen(@QueryMap(encoded = true) Map<String, String> map);

    @GET("https://tsn.baidu.com/text2audio")
    Call<ResponseBody> GetBaiDuoTTS(@QueryMap(encoded = true) Map<String, String> map);

    @POST("https://translation.googleapis.com/language/translate/v2")
    Call<ResponseBody> Googletranslate(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * The fixed query string already carries the output and key parameters. location is added as
     * one more query parameter, which Retrofit encodes.
     */
    @GET("http://api.map.baidu.com/geocoder/v2/?extensions_poi=null&output=json&ak=YOUR_BAIDU_MAP_AK")
    Call<ResponseBody> getAddressBaidu(@Query("location") String location);

    /**
     * The fixed headers declare SSML input and request 16 kHz mono MP3 output; the body is the
     * SSML document.
     */
    @Headers({
            "Content-Type: application/ssml+xml",
            "X-Microsoft-OutputFormat: audio-16khz-32kbitrate-mono-mp3",
            "User-Agent: translator"
    })
    @POST("https://speech.platform.bing.com/synthesize")
    Call<ResponseBody> textToSpeech(@Header("Authorization") String token, @Body RequestBody body);


    @GET("https://api.microsofttranslator.com/V2/Http.svc/Speak")
    Call<ResponseBody> speak(@QueryMap(encoded = true) Map<String, String> options);

    @POST("http://api.xfyun.cn/v1/service/v1/tts")
    Call<ResponseBody> xfyunTTS(@HeaderMap() Map<String, Object> headerMap, @Body RequestBody requestBody);


}
