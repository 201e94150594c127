/*
 * One promotion post, received inside PromotionListBean.Records. It carries a title, content, ids,
 * a page type, video and image addresses, a summary, remark, a QR code value and a share address.
 * It implements Parcelable so a post can be passed between screens. writeToParcel, readFromParcel
 * and the Parcel constructor must all use the same order, which differs from the declaration
 * order.
 */
package com.raltavik.hymi.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PromotionPVBean implements Parcelable {

    private int Id;
    private String Title;
    private String Content;
    private int Sid;
    private int Pid;
    private int PageType;
    private String AddTime;
    private String VideoUrl;
    private String GroupDetailIcon;
    /**
     * getImageUrls returns this list itself, not a copy.
     */
    private List<String> ImageUrls;
    private String Summary;
    private String Remark;
    private String Qrcode;
    private String ShareUrl;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getSid() {
        return Sid;
    }

    public void setSid(int sid) {
        Sid = sid;
    }

    public int getPid() {
        return Pid;
    }

    public void setPid(int pid) {
        Pid = pid;
    }

    public int getPageType() {
        return PageType;
    }

    public void setPageType(int pageType) {
        PageType = pageType;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public String getGroupDetailIcon() {
        return GroupDetailIcon;
    }

    public void setGroupDetailIcon(String groupDetailIcon) {
        GroupDetailIcon = groupDetailIcon;
    }

    public List<String> getImageUrls() {
        return ImageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        ImageUrls = imageUrls;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getQrcode() {
        return Qrcode;
    }

    public void setQrcode(String qrcode) {
        Qrcode = qrcode;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: Id, Title, Content, Sid, Pid, PageType, VideoUrl, GroupDetailIcon, AddTime,
        // Summary, Remark, Qrcode, ShareUrl, ImageUrls. Adding a field means adding it at the same
        // point in all three places.
        dest.writeInt(this.Id);
        dest.writeString(this.Title);
        dest.writeString(this.Content);
        dest.writeInt(this.Sid);
        dest.writeInt(this.Pid);
        dest.writeInt(this.PageType);
        // VideoUrl and GroupDetailIcon go before AddTime although they are declared after it.
        dest.writeString(this.VideoUrl);
        dest.writeString(this.GroupDetailIcon);
        dest.writeString(this.AddTime);
        dest.writeString(this.Summary);
        dest.writeString(this.Remark);
        dest.writeString(this.Qrcode);
        dest.writeString(this.ShareUrl);
        // The list goes last. A null list comes back as null from createStringArrayList, so an
        // empty list and a missing one stay distinct.
        dest.writeStringList(this.ImageUrls);
    }

    /**
     * Refills an existing instance. It mirrors writeToParcel step for step.
     */
    public void readFromParcel(Parcel source) {
        this.Id = source.readInt();
        this.Title = source.readString();
        this.Content = source.readString();
        this.Sid = source.readInt();
        this.Pid = source.readInt();
        this.PageType = source.readInt();
        this.VideoUrl = source.readString();
        this.GroupDetailIcon = source.readString();
        this.AddTime = source.readString();
        this.Summary = source.readString();
        this.Remark = source.readString();
        this.Qrcode = source.readString();
        this.ShareUrl = source.readString();
        this.ImageUrls = source.createStringArrayList();
    }

    public PromotionPVBean() {
    }

    /**
     * Used by CREATOR. It reads the same fourteen values in the same order as writeToParcel.
     */
    protected PromotionPVBean(Parcel in) {
        this.Id = in.readInt();
        this.Title = in.readString();
        this.Content = in.readString();
        this.Sid = in.readInt();
        this.Pid = in.readInt();
        this.PageType = in.readInt();
        this.VideoUrl = in.readString();
        this.GroupDetailIcon = in.readString();
        this.AddTime = in.readString();
        this.Summary = in.readString();
        this.Remark = in.readString();
        this.Qrcode = in.readString();
        this.ShareUrl = in.readString();
        this.ImageUrls = in.createStringArrayList();
    }

    /**
     * Android looks up this static field by name to rebuild posts or arrays of posts.
     */
    public static final Parcelable.Creator<PromotionPVBean> CREATOR = new Parcelable.Creator<PromotionPVBean>() {
        @Override
        public PromotionPVBean createFromParcel(Parcel source) {
            return new PromotionPVBean(source);
        }

        @Override
        public PromotionPVBean[] newArray(int size) {
            return new PromotionPVBean[size];
        }
    };
}
