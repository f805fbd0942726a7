/*
 * Declares the app's HTTP API as a Retrofit interface, so the app calls ordinary Java methods
 * instead of building requests by hand. Retrofit turns the interface into a proxy, and each method
 * becomes a Call that runs only when execute() or enqueue() is called; a Call is single-use, so a
 * retry needs clone(). Every path is relative and resolves against the base URL of the Retrofit
 * instance that created the proxy. Because the response type belongs to the method, several
 * methods share an endpoint but parse its reply into different model classes.
 */
package com.midezo.ft.net;

import com.midezo.ft.bean.AlipayPayModel;
import com.midezo.ft.bean.BindModel;
import com.midezo.ft.bean.CalendarModel;
import com.midezo.ft.bean.CityPickerBean;
import com.midezo.ft.bean.CommHomeModel;
import com.midezo.ft.bean.CommMyDraftsModel;
import com.midezo.ft.bean.FriendchainModel;
import com.midezo.ft.bean.GetLoginModel;
import com.midezo.ft.bean.GetMyFriendListModel;
import com.midezo.ft.bean.GetMyInterestListModel;
import com.midezo.ft.bean.GetRoomTicketsModel;
import com.midezo.ft.bean.GetSMSModel;
import com.midezo.ft.bean.GetShellList;
import com.midezo.ft.bean.GetUserInfoModel;
import com.midezo.ft.bean.GetspaceListModel;
import com.midezo.ft.bean.GoodsStartaskModel;
import com.midezo.ft.bean.GuestListModel;
import com.midezo.ft.bean.HomeCity;
import com.midezo.ft.bean.HomeDetailsStoryModel;
import com.midezo.ft.bean.HomeModel;
import com.midezo.ft.bean.HotSearchEntity;
import com.midezo.ft.bean.HuaweiAXBBindModel;
import com.midezo.ft.bean.IetterModel;
import com.midezo.ft.bean.LandlordBillModel;
import com.midezo.ft.bean.LandlordOrderModel;
import com.midezo.ft.bean.LocationModel;
import com.midezo.ft.bean.LodgerOrderModel;
import com.midezo.ft.bean.MailListModel;
import com.midezo.ft.bean.MessageModel;
import com.midezo.ft.bean.MessageUnreadModel;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.MycheckorderModel;
import com.midezo.ft.bean.MyinfoModel;
import com.midezo.ft.bean.OrderFillModel;
import com.midezo.ft.bean.SearchSpacelistModel;
import com.midezo.ft.bean.SpaceAddressModel;
import com.midezo.ft.bean.SpaceGalleryTypeModel;
import com.midezo.ft.bean.SpaceOtherModel;
import com.midezo.ft.bean.SpacePayStyleShowModel;
import com.midezo.ft.bean.SuggestionModel;
import com.midezo.ft.bean.UploadImgModel;
import com.midezo.ft.bean.UploadheadingModel;
import com.midezo.ft.bean.UserCommentInfoModel;
import com.midezo.ft.bean.UserCommentModel;
import com.midezo.ft.bean.UserMessageModel;
import com.midezo.ft.bean.VXUsersInfo;
import com.midezo.ft.bean.WeChatInfo;
import com.midezo.ft.bean.WxpayPayModel;
import com.midezo.ft.bean.aboutInviteCodeModel;
import com.midezo.ft.bean.askZanModel;
import com.midezo.ft.bean.commCoterieDetailsModel;
import com.midezo.ft.bean.commCoterieMemberModel;
import com.midezo.ft.bean.friendsearchModel;
import com.midezo.ft.bean.getTodcountModel;
import com.midezo.ft.bean.homeSpaceDetailsModel;
import com.midezo.ft.bean.invitecodelistModel;
import com.midezo.ft.bean.landlordBillListModel;
import com.midezo.ft.bean.landlordBillMonthModel;
import com.midezo.ft.bean.landlordOrderDetailsModel;
import com.midezo.ft.bean.lodgerOrderDetailsModel;
import com.midezo.ft.bean.myAddStoryTagModel;
import com.midezo.ft.bean.orderCancelFeeModel;
import com.midezo.ft.bean.orderSubmitModel;
import com.midezo.ft.bean.personalPageModel;
import com.midezo.ft.bean.personalPageSpaceModel;
import com.midezo.ft.bean.personalPageStoryModel;
import com.midezo.ft.bean.productModel;
import com.midezo.ft.bean.qiNiuUploadTokenModel;
import com.midezo.ft.bean.sendArticleDetailModel;
import com.midezo.ft.bean.sendCalculateThePriceModel;
import com.midezo.ft.bean.sendCommChannelClubModel;
import com.midezo.ft.bean.sendCommChannelCoterieModel;
import com.midezo.ft.bean.sendCommChannelModel;
import com.midezo.ft.bean.sendCommClubAuthShowModel;
import com.midezo.ft.bean.sendCommClubClassModel;
import com.midezo.ft.bean.sendCommClubDetailsModel;
import com.midezo.ft.bean.sendCommClubMemberModel;
import com.midezo.ft.bean.sendCommClubUserInfoModel;
import com.midezo.ft.bean.sendCommFindCoterieModel;
import com.midezo.ft.bean.sendCommFindCoterieSearchModel;
import com.midezo.ft.bean.sendCommHomeCoterieModel;
import com.midezo.ft.bean.sendCommMyClubModel;
import com.midezo.ft.bean.sendCommMyCoterieModel;
import com.midezo.ft.bean.sendCommRecommendUserModel;
import com.midezo.ft.bean.sendCommReleaseDynamicCoterieModel;
import com.midezo.ft.bean.sendForwardingModel;
import com.midezo.ft.bean.sendHomeFollowModel;
import com.midezo.ft.bean.sendHomeShareModel;
import com.midezo.ft.bean.sendIsCreateCoterieModel;
import com.midezo.ft.bean.sendMsgShowModel;
import com.midezo.ft.bean.sendMyProductIndexModel;
import com.midezo.ft.bean.sendNewcommFindCoterieModel;
import com.midezo.ft.bean.sendOrderDetailsModel;
import com.midezo.ft.bean.sendOrderIndexModel;
import com.midezo.ft.bean.sendOrderUpStatusModel;
import com.midezo.ft.bean.sendProductDetailModel;
import com.midezo.ft.bean.sendProductHomeModel;
import com.midezo.ft.bean.sendRelationshipListModel;
import com.midezo.ft.bean.sendTeamGroupMembersModel;
import com.midezo.ft.bean.sendTeamGroupMyModel;
import com.midezo.ft.bean.sendTeamGroupSignUpModel;
import com.midezo.ft.bean.sendaskDetailModel;
import com.midezo.ft.bean.sendaskIndexModel;
import com.midezo.ft.bean.sendbOrderDetailModel;
import com.midezo.ft.bean.sendbOrderIndexModel;
import com.midezo.ft.bean.sendcommCoterieCreateModel;
import com.midezo.ft.bean.sendcommExpectModel;
import com.midezo.ft.bean.sendcommPersonalCoterieModel;
import com.midezo.ft.bean.sendcommPersonalInterestedModel;
import com.midezo.ft.bean.sendcommPersonalModel;
import com.midezo.ft.bean.sendcommPersonalShopModel;
import com.midezo.ft.bean.sendcommReleaseDynamicShowModel;
import com.midezo.ft.bean.sendcommSearchAllModel;
import com.midezo.ft.bean.sendcommSearchOneModel;
import com.midezo.ft.bean.sendcommSearchTwoModel;
import com.midezo.ft.bean.sendcommSearchUserModel;
import com.midezo.ft.bean.sendfdRecordModel;
import com.midezo.ft.bean.sendincomeDetailsModel;
import com.midezo.ft.bean.sendmyFdModel;
import com.midezo.ft.bean.sendreportTypeModel;
import com.midezo.ft.bean.sendteamGroupDetailModel;
import com.midezo.ft.bean.sendteamGroupIndexModel;
import com.midezo.ft.bean.sendteamGroupStoreModel;
import com.midezo.ft.bean.spaceClassListModel;
import com.midezo.ft.bean.spaceEditStatusModel;
import com.midezo.ft.bean.spacePreviewModel;
import com.midezo.ft.bean.spaceRequireModel;
import com.midezo.ft.bean.spaceShowImgModel;
import com.midezo.ft.bean.spaceShowModel;
import com.midezo.ft.bean.spaceTimeShowModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 首页城市数据
     */
    @GET("homeCity")
    Call<HomeCity> homeCity();

    /**
     * 首页圈子数据列表
     *
     * @param token
     * @param articleId
     * @param page
     * @param channel
     */
    @FormUrlEncoded
    @POST("v1.2.0commHome")
    Call<CommHomeModel> commHome(@Field("token") String token, @Field("articleId") String articleId, @Field("page") String page, @Field("channel") String channel);

    /**
     * 首页圈子数据 频道期望
     *
     * @param token
     * @param typeId
     */
    @FormUrlEncoded
    @POST("v1.2.0commExpect")
    Call<sendcommExpectModel> commExpect(@Field("token") String token, @Field("typeId") String typeId);

    /**
     * 首页圈子数据 频道期望编辑
     *
     * @param token
     * @param typeId
     */
    @FormUrlEncoded
    @POST("v1.2.0commJoinExpect")
    Call<Msg> commJoinExpect(@Field("token") String token, @Field("typeId") String typeId);

    /**
     * 视频推荐列表
     *
     * @param token
     * @param articleId
     * @param page
     * @param type
     * @param id
     */
    @GET("v1.2.0videoRecommend")
    Call<CommHomeModel> videoRecommend(@Query("token") String token, @Query("articleId") String articleId, @Query("page") String page, @Query("type") String type, @Query("id") String id);

    /**
     * 文章详情
     *
     * @param token
     * @param articleId
     */
    @FormUrlEncoded
    @POST("v1.2.0articleDetail")
    Call<sendArticleDetailModel> articleDetail(@Field("token") String token, @Field("articleId") String articleId);

    /**
     * 文章点赞
     *
     * @param token
     * @param id
     * @param isLike
     * @param typeId
     */
    @FormUrlEncoded
    @POST("v1.2.0commUserLike")
    Call<Msg> commUserLike(@Field("token") String token, @Field("id") String id, @Field("isLike") String isLike, @Field("typeId") String typeId);

    /**
     * 文章收藏
     *
     * @param token
     * @param articleId
     * @param isFavorite
     */
    @FormUrlEncoded
    @POST("v1.2.0commUserFavorite")
    Call<Msg> commUserFavorite(@Field("token") String token, @Field("articleId") String articleId, @Field("isFavorite") String isFavorite);

    /**
     * 文章滚动评论列表
     *
     * @param token
     * @param articleId
     * @param commentId
     */
    @FormUrlEncoded
    @POST("v1.2.0commUserComment")
    Call<UserCommentModel> commUserComment(@Field("token") String token, @Field("articleId") String articleId, @Field("commentId") String commentId);

    /**
     * 文章评论列表接口
     *
     * @param token
     * @param articleId
     * @param commentId
     */
    @FormUrlEncoded
    @POST("v1.2.0commUserComment")
    Call<UserCommentInfoModel> commUserCommentInfo(@Field("token") String token, @Field("articleId") String articleId, @Field("commentId") String commentId);

    /**
     * 添加评论接口
     *
     * @param token
     * @param articleId
     * @param content
     * @param commentId
     */
    @FormUrlEncoded
    @POST("v1.2.0commUserCommentAdd")
    Call<Msg> commUserCommentAdd(@Field("token") String token, @Field("articleId") String articleId, @Field("content") String content, @Field("commentId") String commentId);

    /**
     * 文章分享接口
     *
     * @param token
     * @param articleId
     */
    @FormUrlEncoded
    @POST("v1.2.0commUserShare")
    Call<sendHomeShareModel> commUserShare(@Field("token") String token, @Field("articleId") String articleId);

    /**
     * 圈子数据列表加载接口
     *
     * @param token   用户token
     * @param page    页码
     * @param channel 访问频道
     */
    @FormUrlEncoded
    @POST("v1.2.0newcommFindCoterie")
    Call<sendNewcommFindCoterieModel> newcommFindCoterie(@Field("token") String token, @Field("page") String page, @Field("channel") String channel);

    /**
     * 搜索圈子
     *
     * @param token
     * @param keyword
     * @param page
     */
    @GET("v1.2.0commSearchCoterie")
    Call<sendCommFindCoterieModel> commSearchCoterie(@Query("token") String token, @Query("keyword") String keyword, @Query("page") String page);

    /**
     * 我的圈子列表
     *
     * @param token  用户token
     * @param page   页码
     * @param order  排序
     */
    @FormUrlEncoded
    @POST("v1.2.0commMyCoterie")
    Call<sendCommMyCoterieModel> commMyCoterieList(@Field("token") String token, @Field("page") String page, @Field("order") String order);

    /**
     * 根据圈子分类和城市查询圈子
     *
     * @param token        用户token
     * @param coterieClass 圈子分类 id
     * @param cityId       圈子所在城市id
     * @param desc         圈子描述
     */
    @FormUrlEncoded
    @POST("v1.2.0commFindCoterie")
    Call<sendCommFindCoterieModel> commFindCoterie(@Field("token") String token, @Field("coterieClassId") String coterieClass, @Field("cityId") String cityId, @Field("desc") String desc);

    /**
     * 搜索接口
     *
     * @param token
     * @param keyword
     */
    @GET("v1.2.0commSearchAll")
    Call<sendcommSearchAllModel> commSearchAll(@Query("token") String token, @Query("keyword") String keyword);

    /**
     * 搜索动态
     *
     * @param token
     * @param keyword
     * @param page
     */
    @GET("v1.2.0commSearchDynamic")
    Call<CommHomeModel> commSearchDynamic(@Query("token") String token, @Query("keyword") String keyword, @Query("page") String page);

    /**
     * 发布动态
     *
     * @param token
     * @param content
     * @param coterieId
     * @param address
     * @param lat
     * @param lng
     * @param typeId
     * @param coverImage
     * @param image
     * @param video
     * @param status
     * @param articleId
     */
    @FormUrlEncoded
    @POST("v1.2.0commReleaseDynamic")
    Call<Msg> commReleaseDynamic(@Field("token") String token, @Field("content") String content,
                                 @Field("coterieId") String coterieId, @Field("address") String address,
                                 @Field("lat") String lat, @Field("lng") String lng, @Field("typeId") String typeId,
                                 @Field("coverImage") String coverImage, @Field("image") String image, @Field("video") String video,
                                 @Field("status") String status, @Field("articleId") String articleId);

    /**
     * 我的草稿列表
     *
     * @param token
     * @param page
     */
    @FormUrlEncoded
    @POST("v1.2.0commMyDrafts")
    Call<CommMyDraftsModel> commMyDrafts(@Field("token") String token, @Field("page") String page);

    /**
     * 加入圈子
     *
     * @param token
     * @param coterieId
     * @param status
     */
    @FormUrlEncoded
    @POST("v1.2.0commIsjoin")
    Call<Msg> commIsjoin(@Field("token") String token, @Field("coterieId") String coterieId, @Field("status") String status);

    /**
     * 搜索接口
     *
     * @param token
     */
    @FormUrlEncoded
    @POST("v1.2.0commSearchOne")
    Call<sendcommSearchOneModel> commSearchOne(@Field("token") String token);

    /**
     * 通讯录匹配接口
     *
     * @param mobile
     * @param token
     */
    @FormUrlEncoded
    @POST("v1.2.0phoneBook")
    Call<MailListModel> mailList(@Field("mobile") String mobile, @Field("token") String token);

    /**
     * 搜索接口
     *
     * @param token
     * @param keyword
     */
    @GET("v1.2.0commSearchTwo")
    Call<sendcommSearchTwoModel> commSearchTwo(@Query("token") String token, @Query("keyword") String keyword);

    /**
     * 搜索用户列表
     *
     * @param token
     * @param keyword
     * @param page
     */
    @GET("v1.2.0commSearchUser")
    Call<sendcommSearchUserModel> commSearchUser(@Query("token") String token, @Query("keyword") String keyword, @Query("page") String page);

    /**
     * 修改个人信息
     */
    @GET("v1.2.0infoEdit")
    Call<Msg> infoEdit(@Query("token") String token, @Query("nickname") String nickname, @Query("headimg") String headimg,
                       @Query("sex") String sex, @Query("personaldesc") String personaldesc, @Query("birthday") String birthday,
                       @Query("cityName") String cityName);

    /**
     * 修改个人简介
     */
    @GET("v1.2.0infoEdits")
    Call<Msg> infoEdits( @Query("token") String token, @Query("personaldesc") String personaldesc);

    /**
     * 头像上传接口
     */
    @FormUrlEncoded
    @POST("v1.1.6/uploadheadimg.php")
    Call<UploadheadingModel> uploadHeadImg(@Field("token") String token, @Field("img") String img);

    /**
     * 城市列表
     */
    @FormUrlEncoded
    @POST("v1.2.0cityList")
    Call<CityPickerBean> cityList(@Field("token") String token);

    /**
     * 编辑空间地址
     * <p>
     * token：用户登录token
     * spaceId：空间id
     * regionId：所属区域 id
     * cityId：所属城市 id
     * address：所属地址
     * lat：纬度
     * lng：经度
     * door：门牌号
     */
    @GET("v1.2.0spaceAddress")
    Call<SpaceAddressModel> spaceAddress(@Query("token") String token, @Query("regionId") String regionId, @Query("cityId") String cityId, @Query("address") String address,
                                         @Query("lat") String lat, @Query("lng") String lng, @Query("door") String door, @Query("spaceId") String spaceId);

    /**
     * 空间图片提交接口
     */
    @GET("v1.2.0spaceImage")
    Call<SpaceAddressModel> spaceImage(@Query("token") String token, @Query("spaceId") String spaceId, @Query("spaceImage") String spaceImage);

    /**
     * 获取七牛上传token
     */
    @FormUrlEncoded
    @POST("v1.2.0qiNiuUploadToken")
    Call<qiNiuUploadTokenModel> qiNiuUploadToken(@Field("token") String token);

    /**
     * 省市区数据
     */
    @GET("v1.2.0spaceCity")
    Call<LocationModel> spaceCity(@Query("id") String id, @Query("status") String status);

    /**
     * 编辑空间名字
     */
    @GET("v1.2.0spaceName")
    Call<SpaceAddressModel> spaceName(@Query("token") String token, @Query("spaceId") String spaceId, @Query("spaceName") String spaceName, @Query("spaceTitle") String spaceTitle);

    /**
     * 编辑空间描述及要求
     */
    @GET("v1.2.0spaceDesc")
    Call<SpaceAddressModel> spaceDesc(@Query("token") String token, @Query("spaceId") String spaceId, @Query("spaceDesc") String spaceDesc,
                                      @Query("feature") String feature, @Query("requireId") String requireId, @Query("requireMore") String requireMore,
                                      @Query("mobile") String mobile);

    /**
     * 空间要求接口
     */
    @GET("v1.2.0spaceRequire")
    Call<spaceRequireModel> spaceRequire(@Query("token") String token, @Query("spaceId") String spaceId);

    /**
     * 编辑空间设施
     */
    @GET("v1.2.0spaceShow")
    Call<spaceShowModel> spaceShow(@Query("token") String token, @Query("spaceId") String spaceId, @Query("status") String status);

    /**
     * 空间编辑页面空间图片回显接口
     */
    @GET("v1.2.0spaceShow")
    Call<spaceShowImgModel> spaceShowImg(@Query("token") String token, @Query("spaceId") String spaceId, @Query("status") String status);

    /**
     * 上传GIF图片接口
     */
    @FormUrlEncoded
    @POST("v1.2.0qiNiuUploadGif")
    Call<UploadImgModel> qiNiuUploadGif(@Field("token") String token, @Field("img") String img);

    /**
     * 提交空间各种分类接口
     */
    @GET("v1.2.0spaceClass")
    Call<SpaceAddressModel> spaceClass(@Query("token") String token, @Query("spaceId") String spaceId, @Query("peopleNumber") String peopleNumber,
                                       @Query("classId") String classId, @Query("bedType") String bedType, @Query("isWhole") String isWhole,
                                       @Query("roomNumber") String roomNumber, @Query("bedRoom") String bedRoom, @Query("bathRoom") String bathRoom,
                                       @Query("livingRoom") String livingRoom, @Query("kitchen") String kitchen, @Query("study") String study,
                                       @Query("balcony") String balcony, @Query("area") String area, @Query("amount") String amount,
                                       @Query("citime") String citime, @Query("cotime") String cotime);

    /**
     * 提交空间价格接口
     */
    @FormUrlEncoded
    @POST("v1.2.0spacePrice")
    Call<SpaceAddressModel> spacePrice(@Field("token") String token, @Field("spaceId") String spaceId, @Field("price") String price,
                                       @Field("deposit") String deposit, @Field("maxTod") String maxTod_d, @Field("refund_day") String refund_day,
                                       @Field("refund_per") String refund_per, @Field("isInvoice") String isInvoice, @Field("weekendPrice") String weekPrice);

    /**
     * 编辑空间入住时间
     */
    @FormUrlEncoded
    @POST("v1.2.0spaceTime")
    Call<Msg> spaceTime(@Field("spaceId") String spaceId, @Field("shareMonth") String shareMonth, @Field("shareWeek") String shareWeek);

    /**
     * 提交共享空间时间
     */
    @FormUrlEncoded
    @POST("v1.2.0spaceShareTime")
    Call<SpaceAddressModel> spaceShareTime(@Field("token") String token, @Field("spaceId") String spaceId, @Field("shareMonth") String shareMonth,
                                           @Field("shareWeek") String shareWeek);

    /**
     * 空间发布接口
     */
    @GET("v1.2.0spaceRelease")
    Call<Msg> spaceRelease(@Query("token") String token, @Query("spaceId") String spaceId);

    /**
     * 查询空间发布状态
     */
    @GET("v1.2.0spaceEditStatus")
    Call<spaceEditStatusModel> spaceEditStatus(@Query("token") String token, @Query("spaceId") String spaceId, @Query("status") String status);

    /**
     * 查询各类型空间数量
     */
    @GET("v1.2.0spaceClassList")
    Call<spaceClassListModel> spaceClassList();

    /**
     * 用户空间列表接口
     */
    @GET("v1.2.0spaceList")
    Call<GetspaceListModel> spaceList(@Query("token") String token, @Query("status") String status);

    /**
     * 模板复制接口
     */
    @FormUrlEncoded
    @POST("v1.2.0spaceCopy")
    Call<SpaceAddressModel> spaceCopy(@Field("token") String token, @Field("spaceId") String spaceId);

    /**
     * 短信验证码接口
     */
    @GET("v1.1.6/sendsms.php")
    Call<GetSMSModel> sendSms(@Query("mobile") String mobileNo);

    /**
     * 用户登录
     */
    @GET("v1.1.6/login.php")
    Call<GetLoginModel> login(@Query("mobile") String mobileNo, @Query("code") String code, @Query("invite") String invaiteCode, @Query("deviceToken") String deviceToken);

    /**
     * 微信登陆
     */
    @GET("v1.1.6/wx_login.php")
    Call<GetLoginModel> wxLogin(@Query("token") String token, @Query("openId") String openId, @Query("unionid") String unionid, @Query("nickName") String nickName,
                                @Query("headimgurl") String headimgurl, @Query("deviceToken") String deviceToken);

    /**
     * 微信登陆 第二个接口
     */
    @GET("v1.1.6/wx_login.php")
    Call<GetLoginModel> wxLoginByOpenId(@Query("openId") String openId, @Query("unionid") String unionid, @Query("nickName") String nickName,
                                        @Query("headimgurl") String headimgurl, @Query("deviceToken") String deviceToken);


    /**
     * 微信需要的接口
     */
    @GET("oauth2/access_token")
    Call<WeChatInfo> accessToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grant_type);

    /**
     * 获取个人信息
     */
    @GET("v1.1.6/my.php")
    Call<GetUserInfoModel> userInfo(@Query("token") String token);

    /**
     * 绑定手机号接口
     */
    @FormUrlEncoded
    @POST("v1.1.6/bind.php")
    Call<BindModel> bind(@Field("token") String token, @Field("mobile") String mobile, @Field("code") String code, @Field("invite") String invaiteCode, @Field("deviceToken") String deviceToken);

    /**
     * 首页数据接口
     */
    @GET("v1.1.6/home.php")
    Call<HomeModel> homeList(@Query("token") String token, @Query("region") String region, @Query("location") String location, @Query("page") int page, @Query("appId") String appId);

    /**
     * 首页 搜索接口
     */
    @GET("v1.1.6/spacelist.php")
    Call<SearchSpacelistModel> searchSpaceList(@Query("keyword") String keyword, @Query("checkin") String check, @Query("region") String region, @Query("location") String location,
                                               @Query("classid") String classid);

    /**
     * 搜索热词页面
     */
    @GET("v1.1.6/search.php")
    Call<HotSearchEntity> hotSearch(@Query("token") String token);

    /**
     * 空间入住时间接口
     */
    @FormUrlEncoded
    @POST("v1.2.0spaceTimeShow")
    Call<spaceTimeShowModel> spaceTimeShow(@Field("spaceId") String spaceId);

    /**
     * 意见反馈接口
     */
    @GET("v1.2.0feedback")
    Call<Msg> feedback(@Query("token") String token, @Query("mobile") String mobile, @Query("content") String content);

    /**
     * 搜索建议列表
     */
    @GET("v1.1.6/suggestion.php")
    Call<SuggestionModel> suggestion(@Query("keyword") String keyword, @Query("region") String region);

    /**
     * 下单前获取订单填写信息
     */
    @GET("v1.1.6/book.php")
    Call<OrderFillModel> orderFill(@Query("token") String token, @Query("spaceId") String spaceId, @Query("checkin") String checkin,
                                   @Query("checkout") String checkout, @Query("roomNumber") String roomNumber, @Query("useTodAmount") String useTodAmount);

    /**
     * 提交订单
     */
    @FormUrlEncoded
    @POST("v1.1.6/orderSubmit.php")
    Call<orderSubmitModel> orderSubmit(@Field("token") String token, @Field("spaceId") String spaceId, @Field("checkin") String checkin,
                                       @Field("checkout") String checkout, @Field("roomNumber") String roomNumber, @Field("peopleNumber") String peopleNumber,
                                       @Field("guests") String guests,
                                       @Field("linkPhone") String linkPhone, @Field("totalRmb") String totalRmb, @Field("totalTod") String totalTod);

    /**
     * 获取订单取消费用接口
     */
    @FormUrlEncoded
    @POST("v1.1.6/orderCancelFee.php")
    Call<orderCancelFeeModel> orderCancelFee(@Field("token") String token, @Field("requestNo") String requestNo);

    /**
     * 获取贝壳列表
     */
    @GET("v1.1.6/beikelist.php")
    Call<GetShellList> shellList(@Query("token") String token);

    /**
     * 房券列表数据
     */
    @GET("v1.1.6/todlist.php")
    Call<GetRoomTicketsModel> roomTickets(@Query("token") String token);

    /**
     * 空间详情 分享数据
     *
     * @param token
     * @param spaceId
     */
    @FormUrlEncoded
    @POST("v1.2.0homeDetailsStory")
    Call<HomeDetailsStoryModel> homeDetailsStory(@Field("token") String token, @Field("spaceId") String spaceId);

    /**
     * 空间详情
     * <p>
     * token：用户session token
     * spaceId：空间id
     * checkin：入住时间
     * checkout：离开时间
     */
    @GET("v1.2.0homeDetails")
    Call<homeSpaceDetailsModel> homeDetails(@Query("token") String token, @Query("spaceId") String spaceId, @Query("checkin") String checkin, @Query("checkout") String checkout);

    /**
     * 收藏
     *
     * @param token
     * @param spaceId
     * @param isCollection
     */
    @GET("v1.2.0homeCollection")
    Call<Msg>  homeCollection(@Query("token") String token, @Query("spaceId") String spaceId, @Query("isCollection") String isCollection);

    /**
     *  关注
     * @param token
     * @param isFollow
     * @param userId
     */
    @GET("v1.2.0homeFollow")
    Call<sendHomeFollowModel> homeFollow(@Query("token") String token, @Query("isFollow") String isFollow, @Query("userId") String userId);

    /**
     * 我的
     */
    @GET("v1.2.0myInfo")
    Call<MyinfoModel> myInfo(@Query("token") String token);

    /**
     * 我的，好友列表接口
     */
    @FormUrlEncoded
    @POST("v1.2.0myFriendList")
    Call<GetMyFriendListModel> myFriendList(@Field("token") String token);

    /**
     * 好友操作
     */
    @FormUrlEncoded
    @POST("v1.1.6/friend.php")
    Call<Msg> friendOperate(@Field("token") String token, @Field("friendid") String friendid, @Field("typeid") String typeid, @Field("at") String at);

    /**
     * 锁定数量
     */
    @FormUrlEncoded
    @POST("interface/")
    Call<Msg> interfaceLockAmount(@Field("api_token") String api_token, @Field("key") String key, @Field("lock_amount") String lock_amount);

    /**
     * 拿用户数据
     */
    @FormUrlEncoded
    @POST("interface/")
    Call<UserMessageModel> userMessage(@Field("api_token") String api_token, @Field("key") String key);

    /**
     * 开始任务
     */
    @FormUrlEncoded
    @POST("interface/")
    Call<GoodsStartaskModel> goodsStartTask(@Field("api_token") String api_token, @Field("key") String key);

    /**
     * 关注列表接口
     */
    @GET("v1.1.6/follow.php")
    Call<GetMyInterestListModel> myInterestList(@Query("token") String token);

    /**
     * 粉丝列表接口
     */
    @GET("v1.1.6/fans.php")
    Call<GetMyInterestListModel> fansList(@Query("token") String token);

    /**
     * 消息盒子接口
     */
    @GET("v1.1.6/letter.php")
    Call<IetterModel> letter(@Query("token") String token, @Query("requestno") String requestNo);

    /**
     * 拒绝
     */
    @FormUrlEncoded
    @POST("v1.1.6/letter_refuse.php")
    Call<Msg> letterRefuse(@Field("token") String token, @Field("requestno") String requestNo, @Field("reasonid") String reasonid, @Field("reason") String reason);

    /**
     * 取消
     */
    @FormUrlEncoded
    @POST("v1.1.6/letter_cancel.php")
    Call<Msg> letterCancel(@Field("token") String token, @Field("requestno") String requestNo);

    /**
     * 接受
     */
    @FormUrlEncoded
    @POST("v1.1.6/letter_accept.php")
    Call<Msg> letterAccept(@Field("token") String token, @Field("requestno") String requestNo);

    /**
     * 邀请码申请
     */
    @GET("v1.2.0applyInviteCode")
    Call<Msg> applyInviteCode(@Query("isShare") String isShare, @Query("mobile") String mobile, @Query("applyReason") String applyReason);

    /**
     * 邀请码信息
     */
    @GET("v1.1.6/invitecode.php")
    Call<Msg> inviteCode(@Query("token") String token);

    /**
     * 邀请码列表
     */
    @GET("v1.1.6/invitecodelist.php")
    Call<invitecodelistModel> inviteCodeList(@Query("token") String token);

    /**
     * 好友搜索
     */
    @GET("v1.1.6/friendsearch.php")
    Call<friendsearchModel> friendSearch(@Query("token") String token, @Query("mobile") String mobile);

    /**
     * 好友申请
     */
    @GET("v1.1.6/friendapply.php")
    Call<Msg> friendApply(@Query("token") String token, @Query("friendid") String friendId);

    /**
     * 好友链接
     */
    @GET("v1.1.6/friendchain.php")
    Call<FriendchainModel> friendChain(@Query("token") String token, @Query("friendid") String friendid);

    /**
     * 支付宝支付接口
     */
    @GET("alipay/pay.php")
    Call<AlipayPayModel> alipayPay(@Query("orderNo") String orderNo);

    /**
     * 微信支付订单接口
     */
    @GET("wxpay/pay.php")
    Call<WxpayPayModel> wxpayPay(@Query("orderNo") String orderNo);

    /**
     * 提交兑换
     */
    @FormUrlEncoded
    @POST("v1.1.6/exchange.php")
    Call<Msg> exchange(@Field("token") String token, @Field("amount") String amount);

    /**
     * 记录页面取消订单接口
     */
    @FormUrlEncoded
    @POST("v1.1.6/orderCancel.php")
    Call<Msg> orderCancel(@Field("token") String token, @Field("requestNo") String requestNo, @Field("reasonId") String reasonId);

    /**
     * 检查订单信息
     */
    @GET("v1.1.6/mycheckorder.php")
    Call<MycheckorderModel> myCheckOrder(@Query("token") String token);

    /**
     * 房东检查订单信息
     */
    @GET("v1.1.6/spacecheckorder.php")
    Call<MycheckorderModel> spaceCheckOrder(@Query("token") String token);

    /**
     *  点击预定，计算价格
     * @param token
     * @param productId
     * @param date
     * @param modelIds
     * @param num
     */
    @FormUrlEncoded
    @POST("v1.2.0calculateThePrice")
    Call<sendCalculateThePriceModel> calculateThePrice(@Field("token") String token, @Field("productId") String productId,
                                                       @Field("date") String date, @Field("modelIds") String modelIds,
                                                       @Field("num") String num);

    /**
     * 房客订单列表
     */
    @FormUrlEncoded
    @POST("v1.2.0lodgerOrder")
    Call<LodgerOrderModel> lodgerOrder(@Field("token") String token);

    /**
     * 房东订单列表
     */
    @FormUrlEncoded
    @POST("v1.2.0landlordOrder")
    Call<LandlordOrderModel> landlordOrder(@Field("token") String token, @Field("status") String status, @Field("page") String page);

    /**
     * 房东财务列表
     */
    @FormUrlEncoded
    @POST("v1.2.0landlordBillMonth")
    Call<landlordBillMonthModel> landlordBillMonth(@Field("token") String token);

    /**
     * 房东财务-某月列表
     * month
     */
    @FormUrlEncoded
    @POST("v1.2.0landlordBillList")
    Call<landlordBillListModel> landlordBillList(@Field("token") String token, @Field("month") String month);

    /**
     * 预约列表-入住
     * requestNo
     */
    @FormUrlEncoded
    @POST("v1.2.0landlordConfirmCheckin")
    Call<Msg> landlordConfirmCheckin(@Field("token") String token, @Field("requestNo") String requestNo);

    /**
     * 预约列表-退房
     * requestNo
     */
    @FormUrlEncoded
    @POST("v1.2.0landlordConfirmCheckout")
    Call<Msg> landlordConfirmCheckout(@Field("token") String token, @Field("requestNo") String requestNo);

    /**
     * 预约列表-确认
     * requestNo
     */
    @FormUrlEncoded
    @POST("v1.2.0landlordConfirmOrder")
    Call<Msg> landlordConfirmOrder(@Field("token") String token, @Field("requestNo") String requestNo);

    /**
     * 房东订单详情
     * requestNo
     */
    @FormUrlEncoded
    @POST("v1.2.0landlordOrderDetails")
    Call<landlordOrderDetailsModel> landlordOrderDetails(@Field("token") String token, @Field("requestNo") String requestNo);

    /**
     * 房客订单详情
     * requestNo
     */
    @FormUrlEncoded
    @POST("v1.2.0lodgerOrderDetails")
    Call<lodgerOrderDetailsModel> lodgerOrderDetails(@Field("token") String token, @Field("requestNo") String requestNo);

    /**
     * 提交我的分享
     *
     * @param requestNo
     * @param content 动态内容
     * @param image
     * @param spaceId
     * @param tagId   分类id
     * @param newTag
     * @param token
     */
    @FormUrlEncoded
    @POST("v1.2.0myAddStory")
    Call<Msg> myAddStory(@Field("requestNo") String requestNo, @Field("content") String content, @Field("image") String image, @Field("spaceId") String spaceId, @Field("tagId") String tagId, @Field("newTag") String newTag, @Field("token") String token);

    /**
     * 单项信息编辑
     */
    @FormUrlEncoded
    @POST("v1.2.0infoPartEdit")
    Call<Msg> infoPartEdit(@Field("token") String token, @Field("type") String type, @Field("content") String content);

    /**
     * 订单列表
     * token：session_token
     * status：订单类型
     * page：页码
     */
    @FormUrlEncoded
    @POST("v1.2.0bOrderIndex")
    Call<sendbOrderIndexModel> bOrderIndex(@Field("token") String token, @Field("status") String status, @Field("page") String page);

    /**
     * 更新状态
     * token：session_token
     * orderNo：订单号
     * status：订单状态
     */
    @FormUrlEncoded
    @POST("v1.2.0bOrderUpStatus")
    Call<sendOrderUpStatusModel> bOrderUpStatus(@Field("token") String token, @Field("orderNo") String orderNo, @Field("status") String status);

    /**
     * 订单详情
     * @param token
     * @param status
     * @param orderNo
     */
    @FormUrlEncoded
    @POST("v1.2.0bOrderDetail")
    Call<sendbOrderDetailModel>bOrderDetail(@Field("token") String token, @Field("status") String status , @Field("orderNo") String orderNo);

    /**
     * 订单列表
     * token：session_token
     * page：页码
     */
    @FormUrlEncoded
    @POST("v1.2.0orderIndex")
    Call<sendOrderIndexModel>orderIndex(@Field("token") String token, @Field("page") String page);

    /**
     * 订单详情
     * @param token
     * @param orderNo
     */
    @FormUrlEncoded
    @POST("v1.2.0orderDetail")
    Call<sendOrderDetailsModel> orderDetail(@Field("token") String token, @Field("orderNo") String orderNo);

    /**
     * 我的卖品列表
     * token：session_token
     * page：页码
     */
    @FormUrlEncoded
    @POST("v1.2.0myProductIndex")
    Call<sendMyProductIndexModel>myProductIndex(@Field("token") String token, @Field("page") int page);

    /**
     * 卖品上下架
     * @param token
     * @param productId
     * @param status
     */
    @FormUrlEncoded
    @POST("v1.2.0productUpStatus")
    Call<Msg> productUpStatus (@Field("token") String token, @Field("productId") String productId, @Field("status") String status);

    /**
     * 卖品页面
     * token：session_token
     * page：页码
     * clubId：圈id
     * userId：用户id
     * order：排序
     * coterieClassId：圈子分类id
     */
    @FormUrlEncoded
    @POST("v1.2.0productHome")
    Call<sendProductHomeModel>productHome(@Field("token") String token, @Field("page") int page
            ,@Field("clubId") String clubId,@Field("userId") String userId
            ,@Field("order") String order,@Field("coterieClassId") String coterieClassId);

    /**
     * 卖品详情
     * @param token
     * @param productId
     */
    @FormUrlEncoded
    @POST("v1.2.0productDetail")
    Call<sendProductDetailModel>productDetail(@Field("token") String token, @Field("productId") String productId);

    /**
     * 提交卖品订单
     * token：session_token
     * productId：卖品id
     * orderItem：订单项
     * mobile：联系电话
     * remarks：备注
     * contacts： 联系人姓名
     * date: 购买时间
     * modelIds：卖品模式id
     * num：数量
     */
    @FormUrlEncoded
    @POST("v1.2.0orderStore")
    Call<orderSubmitModel> orderStore(@Field("token") String token, @Field("productId") String productId,
                                      @Field("orderItem") String orderItem,@Field("mobile") String mobile,
                                      @Field("remarks") String remarks,@Field("contacts") String contacts,
                                      @Field("date") String date, @Field("modelIds") String modelIds,
                                      @Field("num") String num);

    /**
     * 卖品模式接口
     * @param token
     * @param productId
     */
    @FormUrlEncoded
    @POST("v1.2.0productModel")
    Call<productModel>productModel(@Field("token") String token, @Field("productId") String productId);

    /**
     * 卖品发布可选圈子分类
     * @param token
     */
    @FormUrlEncoded
    @POST("v1.2.0productReleaseCoterie")
    Call<sendCommClubClassModel> productReleaseCoterie(@Field("token") String token);

    /**
     * 卖品发布
     * @param token
     * @param typeId   卖品类型id
     * @param coverUrl 卖品图
     * @param productName 产品名称
     * @param coterieClassId 分类id
     * @param price 价格
     * @param content 详情
     * @param media JSON类型的视频信息
     */
    @FormUrlEncoded
    @POST("v1.2.0productRelease")
    Call<Msg> productRelease (@Field("token") String token, @Field("typeId") String typeId,
                              @Field("coverUrl") String coverUrl, @Field("productName") String productName,
                              @Field("coterieClassId") String coterieClassId, @Field("price") String price,
                              @Field("content") String content, @Field("media") String media);

    /**
     * 个人主页分享列表
     * @param userId
     * @param page
     * @param pageSize
     */
    @GET("v1.2.0personalPageStory")
    Call<personalPageStoryModel> personalPageStory(@Query("userId") String userId,@Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * 发布--游记
     *
     * @param token
     * @param content 内容
     * @param title 标题
     * @param status
     * @param coverImage 封面
     * @param image 图片
     */
    @FormUrlEncoded
    @POST("v1.2.0commTravels")
    Call<Msg> commTravels(@Field("token") String token, @Field("content") String content,
                          @Field("title") String title, @Field("status") String status,
                          @Field("coverImage") String coverImage, @Field("image") String image);

    /**
     * 圈子置顶
     * @param token
     * @param coterieId
     * @param status
     */
    @FormUrlEncoded
    @POST("v1.2.0commIsTop")
    Call<Msg> commIsTop(@Field("token") String token, @Field("coterieId") String coterieId,
                        @Field("status") String status);

    /**
     * 编辑圈子成员
     * @param token
     * @param coterieId
     * @param users
     * @param action
     */
    @FormUrlEncoded
    @POST("v1.2.0usersCoterieEdit")
    Call<Msg> usersCoterieEdit(@Field("token") String token, @Field("coterieId") String coterieId,
                               @Field("users") String users, @Field("action") String action);

    /**
     * 成员列表
     * @param token
     * @param coterieId
     * @param page
     * @param nickName
     */
    @FormUrlEncoded
    @POST("v1.2.0commCoterieMember")
    Call<commCoterieMemberModel> commCoterieMember(@Field("token") String token,
                                                   @Field("coterieId") String coterieId,
                                                   @Field("page") String page,
                                                   @Field("nickname") String nickName);


    /**
     * 俱乐部成员列表
     * @param token
     * @param clubId
     * @param page
     */
    @FormUrlEncoded
    @POST("v1.2.0commClubMember")
    Call<sendCommClubMemberModel> commClubMember(@Field("token") String token, @Field("clubId") String clubId,
                                                 @Field("page") String page);

    /**
     * 俱乐部详情
     * @param token
     * @param clubId
     */
    @FormUrlEncoded
    @POST("v1.2.0commClubDetails")
    Call<sendCommClubDetailsModel> commClubDetails(@Field("token") String token, @Field("clubId") String clubId);

    /**
     * 俱乐部详情动态
     * @param token
     * @param clubId
     * @param page
     */
    @FormUrlEncoded
    @POST("v1.2.0clubDetailsDynamic")
    Call<CommHomeModel> clubDetailsDynamic(@Field("token") String token, @Field("clubId") String clubId,
                                           @Field("page") String page);

    /**
     * 圈子详情动态
     * @param token
     * @param coterieId
     * @param page
     * @param order
     */
    @FormUrlEncoded
    @POST("v1.2.0coterieDetailsDynamic")
    Call<CommHomeModel> coterieDetailsDynamic(@Field("token") String token,
                                              @Field("coterieId") String coterieId,
                                              @Field("page") String page, @Field("order") String order);

    /**
     * 圈子详情
     * @param token
     * @param coterieId
     */
    @FormUrlEncoded
    @POST("v1.2.0commCoterieDetails")
    Call<commCoterieDetailsModel>commCoterieDetails(@Field("token") String token, @Field("coterieId") String coterieId);

    /**
     * 组团成员列表
     * @param token
     * @param teamGroupId
     * @param page
     * @param groupId
     */
    @FormUrlEncoded
    @POST("v1.2.0teamGroupMembers")
    Call<sendTeamGroupMembersModel>teamGroupMembers(@Field("token") String token,
                                                    @Field("teamGroupId") String teamGroupId,
                                                    @Field("page") String page, @Field("groupId") String groupId);

    /**
     * 组团报名
     * @param token
     * @param teamGroupId
     * @param options
     */
    @FormUrlEncoded
    @POST("v1.2.0teamGroupSignUp")
    Call<sendTeamGroupSignUpModel>teamGroupSignUp(@Field("token") String token,
                                                  @Field("teamGroupId") String teamGroupId,
                                                  @Field("options") String options);

    /**
     * 退出组团
     * @param token
     * @param teamGroupItemId
     * @param status
     */
    @FormUrlEncoded
    @POST("v1.2.0teamGroupOut")
    Call<Msg>teamGroupOut(@Field("token") String token, @Field("teamGroupItemId") String teamGroupItemId,
                          @Field("status") String status);

    /**
     * 组团列表
     * @param token
     * @param coterieId
     * @param page
     * @param action
     */
    @FormUrlEncoded
    @POST("v1.2.0teamGroupIndex")
    Call<sendteamGroupIndexModel>teamGroupIndex(@Field("token") String token,
                                                @Field("coterieId") String coterieId,
                                                @Field("page") String page,
                                                @Field("action") String action);

    /**
     * 组团添加
     * @param token
     * @param title
     * @param content
     * @param startDate
     * @param number
     * @param day
     * @param coverUrl
     * @param priceType
     * @param price
     * @param coterieId
     * @param options
     * @param toArticle
     * @param media
     * @param articleContent
     */
    @FormUrlEncoded
    @POST("v1.2.0teamGroupStore")
    Call<sendteamGroupStoreModel>  teamGroupStore(@Field("token") String token,
                                                  @Field("title") String title,
                                                  @Field("content") String content,
                                                  @Field("startDate") String startDate,
                                                  @Field("number") String number,
                                                  @Field("day") String day,
                                                  @Field("coverUrl") String coverUrl,
                                                  @Field("priceType") String priceType,
                                                  @Field("price") String price,
                                                  @Field("coterieId") String coterieId,
                                                  @Field("options") String options,
                                                  @Field("toArticle") String toArticle,
                                                  @Field("media") String media,
                                                  @Field("articleContent") String articleContent);


    /**
     * 组团详情
     * @param token
     * @param teamGroupId
     */
    @FormUrlEncoded
    @POST("v1.2.0teamGroupDetail")
    Call<sendteamGroupDetailModel>teamGroupDetail(@Field("token") String token, @Field("teamGroupId") String teamGroupId);

    /**
     * 组团列表 我发布的  我参与的
     * @param token
     * @param action
     * @param page
     */
    @FormUrlEncoded
    @POST("v1.2.0teamGroupMy")
    Call<sendTeamGroupMyModel>teamGroupMy(@Field("token") String token,
                                          @Field("action") String action,
                                          @Field("page") String page);


    /**
     * 组团审核
     * @param token
     * @param teamGroupId
     * @param type
     * @param noticeId
     */
    @FormUrlEncoded
    @POST("v1.2.0teamGroupCheck")
    Call<Msg>teamGroupCheck(@Field("token") String token, @Field("teamGroupId") String teamGroupId,
                            @Field("type") String type, @Field("noticeId") String noticeId);

    /**
     * 组团审核消息
     * @param token
     * @param groupId
     * @param userId
     * @param teamGroupId
     */
    @FormUrlEncoded
    @POST("v1.2.0teamGroupCheckMsg")
    Call<Msg>teamGroupCheckMsg(@Field("token") String token, @Field("groupId") String groupId,
                               @Field("userId") String userId, @Field("teamGroupId") String teamGroupId);

    /**
     * 圈子意见反馈
     * @param token
     * @param feedback
     */
    @FormUrlEncoded
    @POST("v1.2.0commCoterieFeedback")
    Call<Msg>commCoterieFeedback(@Field("token") String token, @Field("feedback") String feedback);

    /**
     * 历史记录删除
     * @param token
     */
    @FormUrlEncoded
    @POST("v1.2.0commHistoryRecordDel")
    Call<Msg>commHistoryRecordDel(@Field("token") String token);

    /**
     消息展示

     token：session_token
     @param token
     */
    @FormUrlEncoded
    @POST("v1.2.0msgShow")
    Call<sendMsgShowModel> msgShow(@Field("token") String token);

    /**
     消息列表

     token：session_token

     pId：父id

     page：页码
     @param token
     @param pId
     @param page
     */
    @FormUrlEncoded
    @POST("v1.2.0msgIndex")
    Call<MessageModel> msgIndex(@Field("token") String token, @Field("pId") String pId, @Field("page") String page);

    /**
     * 微信用户信息
     * @param accessToken
     * @param openid
     */
    @GET("userinfo")
    Call<VXUsersInfo> wxUserInfo(@Query("access_token") String accessToken, @Query("openid") String openid);

    /**
     * 关闭可能感兴趣的人
     */
    @FormUrlEncoded
    @POST("v1.2.0commPersonalInterestedClose")
    Call<Msg> commPersonalInterestedClose(@Field("token") String token);

    /**
     * 举报类型
     */
    @FormUrlEncoded
    @POST("v1.2.0reportType")
    Call<sendreportTypeModel> reportType(@Field("token") String token);

    /**
     * 个人主页圈子列表
     */
    @FormUrlEncoded
    @POST("v1.2.0commPersonalCoterie")
    Call<sendcommPersonalCoterieModel> commPersonalCoterie(@Field("token") String token, @Field("uid") String uid,
                                                           @Field("page") String page);

    /**
     * 俱乐部认证信息展示
     */
    @FormUrlEncoded
    @POST("v1.2.0newcommClubAuthShow")
    Call<sendCommClubAuthShowModel> newcommClubAuthShow(@Field("token") String token);

    /**
     * 个人主页动态列表
     */
    @FormUrlEncoded
    @POST("v1.2.0commPersonalDynamic")
    Call<CommHomeModel> commPersonalDynamic(@Field("token") String token, @Field("uid") String uid,
                                            @Field("page") String page);

    /**
     * 俱乐部置顶
     */
    @FormUrlEncoded
    @POST("v1.2.0commClubTop")
    Call<Msg> commClubTop(@Field("token") String token, @Field("clubId") String clubId, @Field("status") String status);

    /**
     * 频道列表
     */
    @FormUrlEncoded
    @POST("v1.2.0commChannel")
    Call<sendCommChannelModel> commChannel(@Field("token") String token);

    /**
     * 推荐用户
     */
    @FormUrlEncoded
    @POST("v1.2.0commRecommendUser")
    Call<sendCommRecommendUserModel> commRecommendUser(@Field("token") String token);

    /**
     * 动态编辑回显
     */
    @FormUrlEncoded
    @POST("v1.2.0commReleaseDynamicShow")
    Call<sendcommReleaseDynamicShowModel> commReleaseDynamicShow(@Field("token") String token, @Field("articleId") String articleId);

    /**
     * 举报
     */
    @FormUrlEncoded
    @POST("v1.2.0report")
    Call<Msg> report(@Field("token") String token, @Field("typeId") String typeId, @Field("id") String id);

    /**
     * 是否可以创建圈子
     */
    @FormUrlEncoded
    @POST("v1.2.0isCreateCoterie")
    Call<sendIsCreateCoterieModel> isCreateCoterie(@Field("token") String token);

    /**
     * 删除动态
     */
    @FormUrlEncoded
    @POST("v1.2.0commReleaseDynamicDel")
    Call<Msg> commReleaseDynamicDel(@Field("token") String token, @Field("articleId") String articleId);

    /**
     * 提交回答
     */
    @FormUrlEncoded
    @POST("v1.2.0answerStore")
    Call<Msg> answerStore(@Field("token") String token, @Field("askId") String askId, @Field("content") String content);

    /**
     * 提交提问
     */
    @FormUrlEncoded
    @POST("v1.2.0askStore")
    Call<Msg> askStore(@Field("token") String token, @Field("clubId") String clubId, @Field("content") String content);

    /**
     * 收入明细
     */
    @FormUrlEncoded
    @POST("v1.2.0incomeDetails")
    Call<sendincomeDetailsModel> incomeDetails(@Field("token") String token, @Field("type") String type,
                                               @Field("page") String page);

    /**
     * 个人主页
     */
    @FormUrlEncoded
    @POST("v1.2.0commPersonal")
    Call<sendcommPersonalModel> commPersonal(@Field("token") String token, @Field("uid") String uid);

    /**
     * 我的收藏
     */
    @FormUrlEncoded
    @POST("v1.2.0commMyFavorite")
    Call<CommHomeModel> commMyFavorite(@Field("token") String token, @Field("page") String page);

    /**
     * 俱乐部分类
     */
    @FormUrlEncoded
    @POST("v1.2.0commClubClass")
    Call<sendCommClubClassModel> commClubClass(@Field("token") String token, @Field("type") String type);

    /**
     * 频道圈子列表
     */
    @FormUrlEncoded
    @POST("v1.2.0commChannelCoterie")
    Call<sendCommChannelCoterieModel> commChannelCoterie(@Field("token") String token, @Field("channel") String channel,
                                                         @Field("page") String page);

    /**
     * 发布动态时可选的圈子
     */
    @FormUrlEncoded
    @POST("v1.2.0commReleaseDynamicCoterie")
    Call<sendCommReleaseDynamicCoterieModel> commReleaseDynamicCoterie(@Field("token") String token, @Field("page") String page,
                                                                       @Field("coterieName") String coterieName);

    /**
     * 不看TA的动态
     */
    @FormUrlEncoded
    @POST("v1.2.0commNoLookTa")
    Call<Msg> commNoLookTa(@Field("token") String token, @Field("uid") String uid);

    /**
     * 频道俱乐部搜索
     */
    @FormUrlEncoded
    @POST("v1.2.0commChannelClubSearch")
    Call<sendCommChannelClubModel> commChannelClubSearch(@Field("token") String token, @Field("page") String page,
                                                         @Field("keyword") String keyword);

    /**
     * 空间设置
     */
    @FormUrlEncoded
    @POST("v1.1.6/spaceSetting.php")
    Call<Msg> spaceSetting(@Field("token") String token, @Field("spaceId") String spaceId, @Field("at") String at,
                           @Field("date") String date, @Field("value") String value);

    /**
     * 提交收款方式
     */
    @FormUrlEncoded
    @POST("v1.2.0spacePayStyle")
    Call<Msg> spacePayStyle(@Field("token") String token, @Field("banlance_type") String banlanceType,
                            @Field("account_name") String accountName, @Field("account_no") String accountNo,
                            @Field("account_type") String accountType, @Field("account_mobile") String accountMobile);

    /**
     * 提问详情
     */
    @FormUrlEncoded
    @POST("v1.2.0askDetail")
    Call<sendaskDetailModel> askDetail(@Field("token") String token, @Field("askId") String askId);

    /**
     * 回答点赞
     */
    @FormUrlEncoded
    @POST("v1.2.0askZan")
    Call<askZanModel> askZan(@Field("token") String token, @Field("answerId") String answerId);

    /**
     * 删除我的提问
     */
    @FormUrlEncoded
    @POST("v1.2.0myAskDel")
    Call<Msg> myAskDel(@Field("token") String token, @Field("askId") String askId);

    /**
     * 删除回复
     */
    @FormUrlEncoded
    @POST("v1.2.0myAnswerDel")
    Call<Msg> myAnswerDel(@Field("token") String token, @Field("noticeId") String noticeId,
                          @Field("noticeType") String noticeType, @Field("userId") String userId);

    /**
     * 删除我的组团
     */
    @FormUrlEncoded
    @POST("v1.2.0myTeamGroupDel")
    Call<Msg> myTeamGroupDel(@Field("token") String token, @Field("teamGroupId") String teamGroupId);

    /**
     * 我的福袋
     */
    @FormUrlEncoded
    @POST("v1.2.0myFd")
    Call<sendmyFdModel> myFd(@Field("token") String token, @Field("page") String page);

    /**
     * 福袋记录
     */
    @FormUrlEncoded
    @POST("v1.2.0fdRecord")
    Call<sendfdRecordModel> fdRecord(@Field("token") String token, @Field("page") String page);

    /**
     * 领取福袋
     */
    @FormUrlEncoded
    @POST("v1.2.0fdReceive")
    Call<Msg> fdReceive(@Field("token") String token, @Field("fdId") String fdId);

    /**
     * 我点赞的动态
     */
    @FormUrlEncoded
    @POST("v1.2.0userLikeDynamic")
    Call<CommHomeModel> userLikeDynamic(@Field("token") String token, @Field("page") String page);

    /**
     * 关系列表
     */
    @FormUrlEncoded
    @POST("v1.2.0relationshipList")
    Call<sendRelationshipListModel> relationshipList(@Field("token") String token, @Field("page") String page);

    /**
     * 文案
     */
    @FormUrlEncoded
    @POST("v1.2.0copywriting")
    Call<Msg> copywriting(@Field("token") String token, @Field("classId") String classId);

    /**
     * 俱乐部用户信息
     */
    @FormUrlEncoded
    @POST("v1.2.0commClubUserInfo")
    Call<sendCommClubUserInfoModel> commClubUserInfo(@Field("token") String token, @Field("clubId") String clubId);

    /**
     * 频道编辑
     */
    @FormUrlEncoded
    @POST("v1.2.0commChannelEdit")
    Call<Msg> commChannelEdit(@Field("token") String token, @Field("channel") String channel);

    /**
     * 按名称搜索圈子
     */
    @FormUrlEncoded
    @POST("v1.2.0commFindCoterieSearch")
    Call<sendCommFindCoterieSearchModel> commFindCoterieSearch(@Field("token") String token, @Field("coterieName") String coterieName);

    /**
     * 俱乐部企业认证
     */
    @FormUrlEncoded
    @POST("v1.2.0commClubRealnameCompany")
    Call<Msg> commClubRealnameCompany(@Field("token") String token, @Field("companyName") String companyName,
                                      @Field("companyNo") String companyNo, @Field("companyNoUrl") String companyNoUrl,
                                      @Field("companyLicenceUrl") String companyLicenceUrl, @Field("companyInsuranceUrl") String companyInsuranceUrl);

    /**
     * 邀请码说明
     */
    @GET("v1.2.0aboutInviteCode")
    Call<aboutInviteCodeModel> aboutInviteCode();

    /**
     * 俱乐部实名认证
     */
    @FormUrlEncoded
    @POST("v1.2.0commClubRealname")
    Call<Msg> commClubRealname(@Field("token") String token, @Field("realname") String realname, @Field("mobile") String mobile,
                               @Field("cardno") String cardno, @Field("cardUrl") String cardUrl);

    /**
     * 入住申请
     */
    @GET("v1.2.0homeApply")
    Call<Msg> homeApply(@Query("token") String token, @Query("spaceId") String spaceId, @Query("livePeople") String livePeople,
                        @Query("liveComeDate") String liveComeDate, @Query("liveLeaveDate") String liveLeaveDate, @Query("liveDesc") String liveDesc,
                        @Query("roomNum") String roomNum);

    /**
     * 转发
     */
    @FormUrlEncoded
    @POST("v1.2.0forwarding")
    Call<sendForwardingModel> forwarding(@Field("token") String token, @Field("url") String url,
                                         @Field("productId") String productId, @Field("date") String date, @Field("repeatType") String repeatType,
                                         @Field("repeatNumber") String repeatNumber, @Field("price") String price, @Field("dayTime") String dayTime);

    /**
     * 创建圈子
     */
    @FormUrlEncoded
    @POST("v1.2.0coterieCreate")
    Call<sendcommCoterieCreateModel> coterieCreate(@Field("token") String token, @Field("coterieName") String coterieName,
                                                   @Field("coterieDesc") String coterieDesc, @Field("coterieImage") String coterieImage,
                                                   @Field("coterieClassId") String coterieClassId, @Field("createdTeam") String createdTeam,
                                                   @Field("createdTeamLevel") String createdTeamLevel);

    /**
     * 未读消息数
     */
    @GET("v1.1.6/badge.php")
    Call<MessageUnreadModel> badge(@Query("token") String token);

    /**
     * 空间预览
     */
    @GET("v1.2.0spacePreview")
    Call<spacePreviewModel> spacePreview(@Query("token") String token, @Query("spaceId") String spaceId);

    /**
     * 创建俱乐部
     */
    @FormUrlEncoded
    @POST("v1.2.0commClubCreate")
    Call<Msg> commClubCreate(@Field("token") String token, @Field("clubName") String clubName,
                             @Field("clubDesc") String clubDesc, @Field("clubImage") String clubImage,
                             @Field("coterieClassId") String coterieClassId, @Field("cityName") String cityName,
                             @Field("isBusiness") String isBusiness);

    /**
     * 房券数量
     */
    @GET("v1.1.6/todcount.php")
    Call<getTodcountModel> todCount(@Query("userid") String userid);

    /**
     * 上传图片接口
     */
    @FormUrlEncoded
    @POST("v1.1.6/uploadimg.php")
    Call<UploadImgModel> uploadImg(@Field("token") String token, @Field("img") String img);

    /**
     * 个人主页空间列表
     */
    @GET("v1.2.0personalPageSpace")
    Call<personalPageSpaceModel> personalPageSpace(@Query("userId") String userId, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * 编辑圈子
     */
    @FormUrlEncoded
    @POST("v1.2.0coterieEdit")
    Call<Msg> coterieEdit(@Field("token") String token, @Field("coterieId") String coterieId,
                          @Field("coterieName") String coterieName, @Field("coterieImage") String coterieImage,
                          @Field("coterieDesc") String coterieDesc);

    /**
     * 个人主页
     */
    @GET("v1.2.0personalPage")
    Call<personalPageModel> personalPage(@Query("token") String token, @Query("userId") String userId);

    /**
     * 分享点赞
     */
    @GET("v1.2.0storyFabulous")
    Call<Msg> storyFabulous(@Query("token") String token, @Query("storyId") String storyId, @Query("isFabulous") String isFabulous);

    /**
     * 卖品价格日历
     */
    @FormUrlEncoded
    @POST("v1.2.0productPriceList")
    Call<CalendarModel> productPriceList(@Field("token") String token, @Field("productId") String productId,
                                         @Field("type") String type);

    /**
     * 个人店铺
     */
    @FormUrlEncoded
    @POST("v1.2.0commPersonalShop")
    Call<sendcommPersonalShopModel> commPersonalShop(@Field("token") String token, @Field("typeId") String typeId,
                                                     @Field("uid") String uid, @Field("page") String page);

    /**
     * 添加联系人
     */
    @FormUrlEncoded
    @POST("v1.2.0contactsStore")
    Call<Msg> contactsStore(@Field("token") String token, @Field("name") String name, @Field("idCard") String idCard);

    /**
     * 提问列表
     */
    @FormUrlEncoded
    @POST("v1.2.0askIndex")
    Call<sendaskIndexModel> askIndex(@Field("token") String token, @Field("clubId") String clubId,
                                     @Field("page") String page, @Field("action") String action);

    /**
     * 分享标签
     */
    @GET("v1.2.0myAddStoryTag")
    Call<myAddStoryTagModel> myAddStoryTag(@Query("spaceId") String spaceId);

    /**
     * 删除房客订单
     */
    @FormUrlEncoded
    @POST("v1.2.0lodgerOrderDelete")
    Call<Msg> lodgerOrderDelete(@Field("token") String token, @Field("requestNo") String requestNo, @Field("status") String status);

    /**
     * 收款方式展示
     */
    @FormUrlEncoded
    @POST("v1.2.0spacePayStyleShow")
    Call<SpacePayStyleShowModel> spacePayStyleShow(@Field("token") String token);

    /**
     * 隐私号码绑定
     */
    @FormUrlEncoded
    @POST("v1.2.0huaweiAXBBind")
    Call<HuaweiAXBBindModel> huaweiAXBBind(@Field("token") String token, @Field("callerNum") String callerNum,
                                           @Field("calleeNum") String calleeNum);

    /**
     * 频道俱乐部列表
     */
    @FormUrlEncoded
    @POST("v1.2.0commChannelClub")
    Call<sendCommChannelClubModel> commChannelClub(@Field("token") String token, @Field("page") String page,
                                                   @Field("clubClassId") String clubClassId, @Field("cityId") String cityId);

    /**
     * 我的圈子
     */
    @FormUrlEncoded
    @POST("v1.2.0commMyCoterie")
    Call<sendCommFindCoterieModel> commMyCoterie(@Field("token") String token, @Field("page") String page,
                                                 @Field("order") String order);

    /**
     * 我的卖品信息
     */
    @FormUrlEncoded
    @POST("v1.2.0productbMyInfo")
    Call<LandlordBillModel> productbMyInfo(@Field("token") String token);

    /**
     * 我的卖品信息
     */
    @FormUrlEncoded
    @POST("v1.2.0productbMyInfo")
    Call<LandlordBillModel> landlordBillInfo(@Field("token") String token);

    /**
     * 空间其他信息
     */
    @FormUrlEncoded
    @POST("v1.2.0spaceOther")
    Call<SpaceOtherModel> spaceOther(@Field("token") String token, @Field("spaceId") String spaceId);

    /**
     * 首页圈子
     */
    @FormUrlEncoded
    @POST("v1.2.0commHomeCoterie")
    Call<sendCommHomeCoterieModel> commHomeCoterie(@Field("token") String token);

    /**
     * 空间图库分类
     */
    @FormUrlEncoded
    @POST("v1.2.0spaceGalleryType")
    Call<SpaceGalleryTypeModel> spaceGalleryType(@Field("token") String token, @Field("spaceId") String spaceId);

    /**
     * 我的俱乐部
     */
    @FormUrlEncoded
    @POST("v1.2.0commMyClub")
    Call<sendCommMyClubModel> commMyClub(@Field("token") String token, @Field("page") String page,
                                         @Field("order") String order);

    /**
     * 可能感兴趣的人
     */
    @FormUrlEncoded
    @POST("v1.2.0commPersonalInterested")
    Call<sendcommPersonalInterestedModel> commPersonalInterested(@Field("token") String token);

    /**
     * 联系人列表
     */
    @GET("v1.2.0contactsIndex")
    Call<GuestListModel> contactsIndex(@Query("token") String token, @Query("page") String page);

    /**
     * 加入俱乐部
     */
    @FormUrlEncoded
    @POST("v1.2.0commClubjoin")
    Call<Msg> commClubjoin(@Field("token") String token, @Field("clubId") String clubId, @Field("status") String status);
}
