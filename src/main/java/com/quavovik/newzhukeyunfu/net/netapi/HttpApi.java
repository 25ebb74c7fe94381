/*
 * Declares the app's HTTP endpoints as a Retrofit interface: Retrofit generates the
 * implementation, and each method call becomes one HTTP request whose path is resolved against the
 * base URL of the Retrofit instance that creates it. Most methods POST a caller-built RequestBody
 * and return an RxJava Observable of the raw ResponseBody. The Observable is cold, so nothing is
 * sent until it is subscribed, and each subscription sends the request again. Callers do all
 * parsing and must read and close each ResponseBody. downloadFile returns a plain Call for
 * streaming, and the file upload is multipart.
 */
package com.quavovik.newzhukeyunfu.net.netapi;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/*所有的接口声明都在此处*/

public interface HttpApi {




	/**
	 * 下载文件
	 */
	@Streaming
	@GET
	Call<ResponseBody> downloadFile(@Url String fileUrl);
	//	----------- 测试登录接口--测试
	@POST("rest/admin/login")
	Observable<okhttp3.ResponseBody> postTestData(@QueryMap Map<String, String> dataMap);

	/*--------------------------------------------------地图--------------------------------------------*/

	/*地图*/
	@GET("parking/sentry_list")
	Observable<ResponseBody> getDataForMap(@QueryMap Map<String, Integer> dataMap);

	/*视频*/
	@GET("v2/video/show")
	Observable<ResponseBody> getShowListData(@QueryMap Map<String, String> dataMap);

	/**
	 * RFID/
	 */
	@POST("api/bim/laber/save")
	Observable<ResponseBody> addRfid(@Body RequestBody body);

	/**
	 * The RequestBody is sent as is, with its own content type, so the caller chooses the encoding
	 * (for example JSON) and must match what the server expects.
	 */
	@POST("api/bim/userTrajectory/save")
	Observable<ResponseBody> userTrajectory(@Body RequestBody body);

	//获取标签详情
	@POST("api/bim/laber/findLaberByRfid")
	Observable<ResponseBody> findLaberByRfid(@Body RequestBody body);

	/**
	 * This path and the two RFID lookups around it differ only in the last path segment. Nothing
	 * on the client side links them, so a caller must pick the one whose response shape it parses.
	 */
	@POST("api/bim/laber/getLaberByRfid")
	Observable<ResponseBody> getLaberByRfid(@Body RequestBody body);

	/**
	 * Like the other RFID lookups, the tag to look up must be inside the caller's body, because
	 * this method has no path or query parameters.
	 */
	@POST("api/bim/laber/getByRfid")
	Observable<ResponseBody> getByRfid(@Body RequestBody body);
	//根据用户ID获取轨迹
	@POST("api/bim/userTrajectory/findUserTrajectoryByUserId")
	Observable<ResponseBody> findUserTrajectoryByUserId(@Body RequestBody body);

    /**
     * With an Observable of ResponseBody, a non-2xx reply reaches onError as an HttpException
     * rather than onNext, so version checks only see bodies from successful replies.
     */
    @POST("api/bim/version/getVersion")
    Observable<ResponseBody> getVersion(@Body RequestBody body);


	/**
	 * A listPg path with only a body parameter, so any page number or page size must be encoded in
	 * the RequestBody by the caller.
	 */
	@POST("api/bim/userHealthy/listPg")
	Observable<ResponseBody> getUserHealthyList(@Body RequestBody body);

    /**
     * Credentials go in the POST body, so they are not part of the URL. Any token in the reply
     * must be extracted by the caller from the raw ResponseBody.
     */
    @POST("api/bim/sys/user/login")
    Observable<ResponseBody> login(@Body RequestBody body);

    //获取云服务器ip地址
    @POST("api/bim/dns/getIPByDNS")
    Observable<ResponseBody> getIPByDNS(@Body RequestBody body);

    /*封装参数*/
    @POST("api/bim/sys/user/getUserToken")
    Observable<ResponseBody> getUserToken(@Body RequestBody body);

    /*封装参数*/
    @POST("api/bim/sys/user/getUser")
    Observable<ResponseBody> getUser(@Body RequestBody body);

    /**
     * Each subscription to the returned Observable posts the record again, so resubscribing (for
     * example in a retry operator) can save duplicates.
     */
    @POST("api/bim/userHealthy/save")
    Observable<ResponseBody> postUserHealthy(@Body RequestBody body);

    /*项目切换*/
    @POST("api/bim/index/findProject")
    Observable<ResponseBody> findProject(@Body RequestBody body);

    /*首页噪音污染接口*/
    @POST("api/bim/index/getNoiseAndMilestone")
    Observable<ResponseBody> getNoiseAndMilestone(@Body RequestBody body);

    /*工人健康数据*/
    @POST("api/bim/userInfo/realTimeData")
    Observable<ResponseBody> getRealTimeData(@Body RequestBody body);

    /*用户轨迹列表*/
    @POST("api/bim/userTrajectory/listPg")
    Observable<ResponseBody> getUserTrajectory(@Body RequestBody body);

    /*劳动力报表接口*/
    @POST("api/bim/userInfo/laborTrendChart")
    Observable<ResponseBody> getLabourForceTrends(@Body RequestBody body);

    //进度施工进度
    @POST("api/bim/modelMonomer/listSuccessModelMonomer")
    Observable<ResponseBody> getMonomerList(@Body RequestBody body);

    //进度专业
    @POST("api/bim/modelMajor/listMajor")
    Observable<ResponseBody> getModelMajorList(@Body RequestBody body);

    //进度流水段
    @POST("api/bim/model/listModel")
    Observable<ResponseBody> getFlowSection(@Body RequestBody body);

    //进度楼层
    @POST("api/bim/modelTree/listModelTree")
    Observable<ResponseBody> getFloor(@Body RequestBody body);


    /*查看项目列表*/
    @POST("api/bim/project/list")
    Observable<ResponseBody> getProjectList(@Body RequestBody body);

    /*查看班组*/
    @POST("api/bim/sys/user/listUser")
    Observable<ResponseBody> getListUser(@Body RequestBody body);

    /*查看质量问题类型*/
    @POST("api/bim/qualityProblem/listQualityProblemType")
    Observable<ResponseBody> getListQualityProblemType(@Body RequestBody body);

    /*查看质量问题队伍*/
    @POST("api/bim/qualityProblem/listQualityProblemTeam")
    Observable<ResponseBody> getListQualityProblemTeam(@Body RequestBody body);

    /*查看质量问题区域*/
    @POST("api/bim/qualityProblem/listQualityProblemRegions")
    Observable<ResponseBody> getListQualityProblemRegions(@Body RequestBody body);

    /*添加质量问题*/
    @POST("api/bim/qualityProblem/save")
    Observable<ResponseBody> addQualityProblem(@Body RequestBody body);

    /*质量问题update*/
    @POST("api/bim/qualityProblem/update")
    Observable<ResponseBody> updateQualityProblem(@Body RequestBody body);

    /*根据ID查询质量问题*/
    @POST("  api/bim/qualityProblem/findQualityProblemById")
    Observable<ResponseBody> findQualityProblemById(@Body RequestBody body);

    /*质量问题列表*/
    @POST("api/bim/qualityProblem/listPg")
    Observable<ResponseBody> getQualityProblemList(@Body RequestBody body);

    @POST("api/bim/problemType/list")
    Observable<ResponseBody> getProblemType(@Body RequestBody searchParams);

    /*顶级树类型列表*/
    @POST("api/bim/problemType/rootNodePage")
    Observable<ResponseBody> getRootNodePage(@Body RequestBody searchParams);

    /*根据节点编码查询子节点*/
    @POST("api/bim/problemType/childrenNodes")
    Observable<ResponseBody> getChildrenNodes(@Body RequestBody searchParams);

    /**
     * Posts the caller's search body to the tracking-setting list path and hands back the unparsed
     * reply.
     */
    @POST("api/bim/problemTrackingSetting/listProblemTrackingSetting")
    Observable<ResponseBody> getListProblemTrackingSetting(@Body RequestBody searchParams);

    //查询第三方账号信息
    @POST("api/bim/userThirdAccount/findUserThirdAccountByProjectCode")
    Observable<ResponseBody> findUserThirdAccountByProjectCode(@Body RequestBody searchParams);

    /*巡检*/

    @POST("api/bim/securitypatrol/save")
    Observable<ResponseBody> addPatrolInfo(@Body RequestBody body);

    /*巡检列表*/
    @POST("api/bim/securitypatrol/listPg")
    Observable<ResponseBody> getListInspectionResult(@Body RequestBody body);


    /*施工日志*/
    @POST("api/bim/construction/listConstructionAlbum")
    Observable<ResponseBody> getListConstructionAlbum(@Body RequestBody body);

    /**
     * Shares the construction path prefix with the album list above, but it is a separate request,
     * and its reply is parsed separately by the caller.
     */
    @POST("api/bim/construction/listProgressKanban")
    Observable<ResponseBody> getListProgressKanban(@Body RequestBody body);

    /*安全问题新增*/
    @POST("api/bim/safetyProblem/save")
    Observable<ResponseBody> addSafetyProblem(@Body RequestBody body);

    /*安全问题update*/
    @POST("api/bim/safetyProblem/update")
    Observable<ResponseBody> updateSafetyProblem(@Body RequestBody body);

    /*根据ID查询安全问题*/
    @POST("api/bim/safetyProblem/findSafetyProblemById")
    Observable<ResponseBody> findSafetyProblemById(@Body RequestBody body);

    /*安全问题列表*/
    @POST("api/bim/safetyProblem/listPg")
    Observable<ResponseBody> getSafetyProblemList(@Body RequestBody body);

    /*查询安全问题类型*/
    @POST("api/bim/safetyProblem/listSafetyProblemType")
    Observable<ResponseBody> getListSafetyProblemType(@Body RequestBody body);

    /*问题描述/整改要求*/
    @POST("api/bim/sysdict/listSysdict")
    Observable<ResponseBody> postListSysdict(@Body RequestBody body);

    /*查询责任单位*/
    @POST("api/bim/safetyProblem/listSafetyProblemTeam")
    Observable<ResponseBody> getListSafetyProblemTeam(@Body RequestBody body);

    /*查询安全问题区域部位*/
    @POST("api/bim/safetyProblem/listSafetyProblemRegions")
    Observable<ResponseBody> getListSafetyProblemRegions(@Body RequestBody body);

    /*获取施工进度接口*/
    @POST("api/bim/imageProgress/list")
    Observable<ResponseBody> getProjectProgressList(@Body RequestBody body);

    /*添加施工进度*/
    @POST("api/bim/imageProgress/save")
    Observable<ResponseBody> addImageProgress(@Body RequestBody body);


    /*人脸识别*/
    @Headers("urlname:uploadFile")
    @Multipart
    @POST("file/uploadFile")
    Observable<ResponseBody> uploadFileWithPartMap(
            @PartMap Map<String, RequestBody> partMap,
            @Part MultipartBody.Part file);

    /*查询安全巡检数据*/
    @POST("api/bim/safetyPatrol/listPg")
    Observable<ResponseBody> getSafetyPatrolList(@Body RequestBody body);

    /*查询安全巡检表单*/
    @POST("api/bim/safetyPatrolForm/listSafetyPatrolForm")
    Observable<ResponseBody> getListSafetyPatrolForm(@Body RequestBody body);
    /*添加安全巡检*/

    @POST("api/bim/safetyPatrol/save")
    Observable<ResponseBody> addSafetyPatrol(@Body RequestBody body);

    /*安全巡检update*/
    @POST("api/bim/safetyPatrol/update")
    Observable<ResponseBody> updateSafetyPatrol(@Body RequestBody body);

    /*根据ID查询安全巡检*/
    @POST("api/bim/safetyPatrol/findSafetyPatrolById")
    Observable<ResponseBody> findSafetyPatrolById(@Body RequestBody body);

    /**
     * The generic method name is scoped only by the imageProgress segment of its path, so a lookup
     * by key here returns image progress data, not other records.
     */
    @POST("api/bim/imageProgress/findByPK")
    Observable<ResponseBody> findByPK(@Body RequestBody body);


    /*获取某单项点下的对象状态报表数据*/
    @POST("api/equipment/towerCrane/appInfo")
    Observable<ResponseBody> getTowerCraneInfo(@Body RequestBody body);

    /*获取某单项点下塔吊列表数据*/
    @POST("api/equipment/towerCrane/getTowerCraneList")
    Observable<ResponseBody> getTowerCraneList(@Body RequestBody body);

    /*项目考勤-考勤信息*/
    @POST("api/bim/imageProgressLabor/listImageProgressLabor")
    Observable<ResponseBody> findImageProgressLaborList(@Body RequestBody body);

    //周边安全
    @POST("api/equipment/frontierProtection/list")
    Observable<ResponseBody> getFrontierProtectionList(@Body RequestBody body);

    //安全帽列表
    @POST("api/equipment/equipment/list")
    Observable<ResponseBody> getEquipmentList(@Body RequestBody body);

    //安全帽保存
    @POST("api/equipment/frontierprotectiontemp/saveBach")
    Observable<ResponseBody> saveBach(@Body RequestBody body);

    /**
     * Paths under the equipment prefix and the bim prefix both have no leading slash, so Retrofit
     * appends both to the same base URL path. Adding a leading slash would resolve the path from
     * the host root instead.
     */
    @POST("api/equipment/frontierprotectiontemp/listByEquipmentCode")
    Observable<ResponseBody> getFrontierprotectionTempList(@Body RequestBody body);
}
