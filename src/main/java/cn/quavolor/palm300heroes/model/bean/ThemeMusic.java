/*
 * Mutable data tree for a theme music reply: a status string and an InfoBean that groups one
 * AlbumBean, one OwnerBean and a list of SoundsBean entries. Each class is a plain bean with a
 * getter and setter per field and no logic, so nothing is validated and unset fields read as null,
 * 0 or false. Field names keep the snake_case keys shown in the sample comments, and most values
 * that look numeric are held as Strings. The nested classes are static, so each can be built on
 * its own without an enclosing instance.
 */
package cn.quavolor.palm300heroes.model.bean;

import java.util.List;

public class ThemeMusic {

    /**
     * Kept as raw text; nothing here compares it to any expected value, so callers must do their
     * own check before trusting info.
     */
    private String status;
    /**
     * Null until set, so anyone reaching album, owner or sounds through getInfo must check it
     * first or risk a NullPointerException.
     */
    private InfoBean info;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored reference, so changes made to the returned InfoBean show in this object
     * too.
     */
    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Static, so it holds no link to a ThemeMusic and can be created and filled on its own.
     */
    public static class InfoBean {

        /**
         * Null until set; the album's own fields are reached only after this check.
         */
        private AlbumBean album;
        private OwnerBean owner;
        /**
         * May be null as well as empty, so loops over it need a null check before iterating.
         */
        private List<SoundsBean> sounds;

        public AlbumBean getAlbum() {
            return album;
        }

        public void setAlbum(AlbumBean album) {
            this.album = album;
        }

        public OwnerBean getOwner() {
            return owner;
        }

        public void setOwner(OwnerBean owner) {
            this.owner = owner;
        }

        /**
         * Hands back the stored list itself, not a copy, so adding or removing entries through it
         * changes this bean.
         */
        public List<SoundsBean> getSounds() {
            return sounds;
        }

        /**
         * Keeps the caller's list by reference, so later edits to that list show here as well.
         */
        public void setSounds(List<SoundsBean> sounds) {
            this.sounds = sounds;
        }

        /**
         * Album data: every field is a String except music_count. The sample above shows the
         * expected keys, while user_id and username are extra fields with no sample value and stay
         * unset unless a setter fills them.
         */
        public static class AlbumBean {
            /**
             * id : 276041
             * title : 音乐家收藏
             * catalog_id : 1
             * create_time : 2016-11-07 23:32:48
             * last_update_time : 2016-11-07 23:32:58
             * cover_image : http://i.msstatic.com/1478606043-31666-2890-5236?q=80
             * uptimes : 1
             * refined : 1
             * view_count : 3000
             * comment_count : 156
             * favorite_count : 435
             * music_count : 10
             * source : aff2c9df828a12a47061ae2a22048a339583996f
             * front_cover :
             */

            private String id;
            /**
             * Display text, stored as given with no trimming or length check.
             */
            private String title;
            /**
             * Held as text, not a number, so comparisons with other catalog ids must be done as
             * Strings or after parsing.
             */
            private String catalog_id;
            /**
             * Timestamp kept as text; no parsing happens here, so format checks and conversion to
             * a date type are left to the caller.
             */
            private String create_time;
            /**
             * Same text form as create_time; nothing here orders the two, so a later value is not
             * enforced.
             */
            private String last_update_time;
            private String user_id;
            private String username;
            /**
             * Image location as text, not checked for form; may be null when never set.
             */
            private String cover_image;
            /**
             * Text even though it reads as a count; parse before any arithmetic.
             */
            private String uptimes;
            private String refined;
            /**
             * View, comment and favorite counts are Strings; Integer.parseInt on text that is not
             * numeric throws NumberFormatException, so guard the parse.
             */
            private String view_count;
            private String comment_count;
            private String favorite_count;
            /**
             * The only int in this class; it reads 0 when never set, which cannot be told apart
             * from an album that holds no tracks.
             */
            private int music_count;
            /**
             * Opaque text kept exactly as given; nothing here reads or checks it.
             */
            private String source;
            /**
             * Held as text with no check; may be empty or null, so test both before use.
             */
            private String front_cover;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCatalog_id() {
                return catalog_id;
            }

            public void setCatalog_id(String catalog_id) {
                this.catalog_id = catalog_id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getLast_update_time() {
                return last_update_time;
            }

            public void setLast_update_time(String last_update_time) {
                this.last_update_time = last_update_time;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getCover_image() {
                return cover_image;
            }

            public void setCover_image(String cover_image) {
                this.cover_image = cover_image;
            }

            public String getUptimes() {
                return uptimes;
            }

            public void setUptimes(String uptimes) {
                this.uptimes = uptimes;
            }

            public String getRefined() {
                return refined;
            }

            public void setRefined(String refined) {
                this.refined = refined;
            }

            public String getView_count() {
                return view_count;
            }

            public void setView_count(String view_count) {
                this.view_count = view_count;
            }

            public String getComment_count() {
                return comment_count;
            }

            public void setComment_count(String comment_count) {
                this.comment_count = comment_count;
            }

            public String getFavorite_count() {
                return favorite_count;
            }

            public void setFavorite_count(String favorite_count) {
                this.favorite_count = favorite_count;
            }

            /**
             * Returns a primitive, so a missing count cannot be signalled by null; it comes back
             * as 0.
             */
            public int getMusic_count() {
                return music_count;
            }

            public void setMusic_count(int music_count) {
                this.music_count = music_count;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getFront_cover() {
                return front_cover;
            }

            public void setFront_cover(String front_cover) {
                this.front_cover = front_cover;
            }
        }

        /**
         * Owner profile data with no sample comment; every field except authenticated and bind is
         * a String, so ids and counts need parsing before numeric use.
         */
        public static class OwnerBean {

            /**
             * Text id, distinct in type from the Long ids used by the other beans in this package.
             */
            private String id;
            private String username;
            private String teamname;
            /**
             * Plain text with no format check.
             */
            private String email;
            /**
             * Held as text like the other counts; parse before comparing by size.
             */
            private String point;
            private String iconid;
            private String iconurl;
            /**
             * Alternate icon address beside iconurl; nothing here picks between them, so callers
             * choose which one to show.
             */
            private String iconurl2;
            private String iconcolor;
            private String boardiconid;
            private String boardiconurl;
            /**
             * The board icon has a base address and two alternates here; none is preferred by this
             * class.
             */
            private String boardiconurl2;
            private String boardiconurl3;
            private String boardiconcolor;
            private String coverid;
            private String coverurl;
            /**
             * Alternate cover address beside coverurl, again with no rule here for choosing one.
             */
            private String coverurl2;
            /**
             * A flag kept as a String rather than a boolean, so test its text, not its truth
             * value.
             */
            private String isnewmsg;
            private String userintro;
            /**
             * Like, fan, follow and the other counts that follow are all Strings; none is checked
             * to be numeric.
             */
            private String likenum;
            private String fansnum;
            private String follownum;
            private String soundnum;
            private String albumnum;
            private String imagenum;
            private String feednum;
            /**
             * Level kept as text; compare after parsing, since text order puts a level of 10
             * before one of 9.
             */
            private String mlevel;
            private String avatar;
            private String icontype;
            private String region;
            private String confirm;
            /**
             * Primitive int, so it reads 0 when never set and an absent value looks the same as 0.
             */
            private int authenticated;
            /**
             * Primitive boolean, reading false when never set, so absent and false cannot be told
             * apart.
             */
            private boolean bind;
            private String avatar2;

            /**
             * The getters below are declared in a different order from the fields, but each still
             * returns its own field.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getConfirm() {
                return confirm;
            }

            public void setConfirm(String confirm) {
                this.confirm = confirm;
            }

            public String getTeamname() {
                return teamname;
            }

            public void setTeamname(String teamname) {
                this.teamname = teamname;
            }

            public String getPoint() {
                return point;
            }

            public void setPoint(String point) {
                this.point = point;
            }

            public String getIconid() {
                return iconid;
            }

            public void setIconid(String iconid) {
                this.iconid = iconid;
            }

            public String getIconurl() {
                return iconurl;
            }

            public void setIconurl(String iconurl) {
                this.iconurl = iconurl;
            }

            public String getIconcolor() {
                return iconcolor;
            }

            public void setIconcolor(String iconcolor) {
                this.iconcolor = iconcolor;
            }

            public String getBoardiconid() {
                return boardiconid;
            }

            public void setBoardiconid(String boardiconid) {
                this.boardiconid = boardiconid;
            }

            public String getBoardiconurl() {
                return boardiconurl;
            }

            public void setBoardiconurl(String boardiconurl) {
                this.boardiconurl = boardiconurl;
            }

            public String getBoardiconcolor() {
                return boardiconcolor;
            }

            public void setBoardiconcolor(String boardiconcolor) {
                this.boardiconcolor = boardiconcolor;
            }

            public String getCoverid() {
                return coverid;
            }

            public void setCoverid(String coverid) {
                this.coverid = coverid;
            }

            public String getCoverurl() {
                return coverurl;
            }

            public void setCoverurl(String coverurl) {
                this.coverurl = coverurl;
            }

            public String getIsnewmsg() {
                return isnewmsg;
            }

            public void setIsnewmsg(String isnewmsg) {
                this.isnewmsg = isnewmsg;
            }

            public String getUserintro() {
                return userintro;
            }

            public void setUserintro(String userintro) {
                this.userintro = userintro;
            }

            public String getLikenum() {
                return likenum;
            }

            public void setLikenum(String likenum) {
                this.likenum = likenum;
            }

            public String getFansnum() {
                return fansnum;
            }

            public void setFansnum(String fansnum) {
                this.fansnum = fansnum;
            }

            public String getFollownum() {
                return follownum;
            }

            public void setFollownum(String follownum) {
                this.follownum = follownum;
            }

            public String getSoundnum() {
                return soundnum;
            }

            public void setSoundnum(String soundnum) {
                this.soundnum = soundnum;
            }

            public String getAlbumnum() {
                return albumnum;
            }

            public void setAlbumnum(String albumnum) {
                this.albumnum = albumnum;
            }

            public String getImagenum() {
                return imagenum;
            }

            public void setImagenum(String imagenum) {
                this.imagenum = imagenum;
            }

            public String getFeednum() {
                return feednum;
            }

            public void setFeednum(String feednum) {
                this.feednum = feednum;
            }

            public String getMlevel() {
                return mlevel;
            }

            public void setMlevel(String mlevel) {
                this.mlevel = mlevel;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getIcontype() {
                return icontype;
            }

            public void setIcontype(String icontype) {
                this.icontype = icontype;
            }

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getIconurl2() {
                return iconurl2;
            }

            public void setIconurl2(String iconurl2) {
                this.iconurl2 = iconurl2;
            }

            public String getBoardiconurl2() {
                return boardiconurl2;
            }

            public void setBoardiconurl2(String boardiconurl2) {
                this.boardiconurl2 = boardiconurl2;
            }

            public String getBoardiconurl3() {
                return boardiconurl3;
            }

            public void setBoardiconurl3(String boardiconurl3) {
                this.boardiconurl3 = boardiconurl3;
            }

            public String getAvatar2() {
                return avatar2;
            }

            public void setAvatar2(String avatar2) {
                this.avatar2 = avatar2;
            }

            public String getCoverurl2() {
                return coverurl2;
            }

            public void setCoverurl2(String coverurl2) {
                this.coverurl2 = coverurl2;
            }

            /**
             * Returns 0 when the field was never set.
             */
            public int getAuthenticated() {
                return authenticated;
            }

            public void setAuthenticated(int authenticated) {
                this.authenticated = authenticated;
            }

            /**
             * Uses the is prefix as the boolean accessor, unlike the get accessors around it.
             */
            public boolean isBind() {
                return bind;
            }

            public void setBind(boolean bind) {
                this.bind = bind;
            }
        }

        /**
         * One track. Each field is a String except checked and all_comments, which are ints
         * reading 0 when unset.
         */
        public static class SoundsBean {
            /**
             * id : 2747425
             * title : 神さまのゲーム
             * create_time : 2016-11-07 23:32:51
             * duration : 190
             * soundstr : 3:10
             * user_id :
             * username :
             * cover_image : http://i.msstatic.com/1478606053-31535-5415-9204?q=80
             * downtimes : 165
             * soundurl : http://i.msstatic.com/1478606125-24544-1321-58147.m4a?q=80
             * soundurl_32 : http://i.msstatic.com/1478606124-20813-8974-87119.m4a?q=80
             * soundurl_64 : http://i.msstatic.com/1478606124-20813-8974-87119.m4a?q=80
             * soundurl_128 : http://i.msstatic.com/1478606128-57777-5293-27622.m4a?q=80
             * uptimes : 1
             * favorite_count : 1024
             * view_count : 36603
             * point : 5
             * seiyid :
             * animationid :
             * characterid :
             * catalog_id : 1
             * pay_type : 0
             * checked : 0
             * download : download/2016/1107/11/5b8249f52b10a3dcf4186d51f7f7801c.mp3
             * front_cover :
             * all_comments : 68
             * view_count_formatted : 32.81
             */

            private String id;
            /**
             * Display text stored as given, with no trimming or encoding step.
             */
            private String title;
            private String create_time;
            /**
             * Held as text; nothing here ties it to soundstr, so setting one leaves the other
             * unchanged and the two can disagree.
             */
            private String duration;
            /**
             * Display form of the length kept as its own text; it is not recomputed from duration.
             */
            private String soundstr;
            private String user_id;
            private String username;
            /**
             * Image address as text, not checked; may be null.
             */
            private String cover_image;
            /**
             * Download count kept as text; parse before arithmetic.
             */
            private String downtimes;
            /**
             * Base sound address; the numbered variants below are separate fields, and nothing
             * here chooses among them or falls back when one is null.
             */
            private String soundurl;
            /**
             * In the sample above this one and the next hold the same value, so the variants need
             * not differ.
             */
            private String soundurl_32;
            private String soundurl_64;
            /**
             * Set and read on its own; a null here is not replaced by any other variant.
             */
            private String soundurl_128;
            private String uptimes;
            private String favorite_count;
            private String view_count;
            /**
             * Held as text like the other counts.
             */
            private String point;
            /**
             * Three related id fields kept as text; the sample shows them with no value, so expect
             * null or empty.
             */
            private String seiyid;
            private String animationid;
            private String characterid;
            private String catalog_id;
            /**
             * Kept as text although the sample value reads as a number; compare as text or parse
             * first.
             */
            private String pay_type;
            /**
             * Primitive int, reading 0 when never set; a set value of 0 looks the same.
             */
            private int checked;
            /**
             * Kept as text separate from the sound address fields; nothing here links or checks
             * them.
             */
            private String download;
            private String front_cover;
            /**
             * The comment count is an int here, while view_count beside it is a String, so the two
             * need different handling.
             */
            private int all_comments;
            /**
             * Separate text from view_count; nothing here derives one from the other, so setting
             * view_count leaves this unchanged.
             */
            private String view_count_formatted;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getSoundstr() {
                return soundstr;
            }

            public void setSoundstr(String soundstr) {
                this.soundstr = soundstr;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getCover_image() {
                return cover_image;
            }

            public void setCover_image(String cover_image) {
                this.cover_image = cover_image;
            }

            public String getDowntimes() {
                return downtimes;
            }

            public void setDowntimes(String downtimes) {
                this.downtimes = downtimes;
            }

            public String getSoundurl() {
                return soundurl;
            }

            public void setSoundurl(String soundurl) {
                this.soundurl = soundurl;
            }

            public String getSoundurl_32() {
                return soundurl_32;
            }

            public void setSoundurl_32(String soundurl_32) {
                this.soundurl_32 = soundurl_32;
            }

            public String getSoundurl_64() {
                return soundurl_64;
            }

            public void setSoundurl_64(String soundurl_64) {
                this.soundurl_64 = soundurl_64;
            }

            public String getSoundurl_128() {
                return soundurl_128;
            }

            public void setSoundurl_128(String soundurl_128) {
                this.soundurl_128 = soundurl_128;
            }

            public String getUptimes() {
                return uptimes;
            }

            public void setUptimes(String uptimes) {
                this.uptimes = uptimes;
            }

            public String getFavorite_count() {
                return favorite_count;
            }

            public void setFavorite_count(String favorite_count) {
                this.favorite_count = favorite_count;
            }

            public String getView_count() {
                return view_count;
            }

            public void setView_count(String view_count) {
                this.view_count = view_count;
            }

            public String getPoint() {
                return point;
            }

            public void setPoint(String point) {
                this.point = point;
            }

            public String getSeiyid() {
                return seiyid;
            }

            public void setSeiyid(String seiyid) {
                this.seiyid = seiyid;
            }

            public String getAnimationid() {
                return animationid;
            }

            public void setAnimationid(String animationid) {
                this.animationid = animationid;
            }

            public String getCharacterid() {
                return characterid;
            }

            public void setCharacterid(String characterid) {
                this.characterid = characterid;
            }

            public String getCatalog_id() {
                return catalog_id;
            }

            public void setCatalog_id(String catalog_id) {
                this.catalog_id = catalog_id;
            }

            public String getPay_type() {
                return pay_type;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }

            /**
             * Returns a primitive, so no null check is needed, but 0 also stands for never set.
             */
            public int getChecked() {
                return checked;
            }

            public void setChecked(int checked) {
                this.checked = checked;
            }

            public String getDownload() {
                return download;
            }

            public void setDownload(String download) {
                this.download = download;
            }

            public String getFront_cover() {
                return front_cover;
            }

            public void setFront_cover(String front_cover) {
                this.front_cover = front_cover;
            }

            /**
             * Returns 0 when never set, the same as a track with no comments.
             */
            public int getAll_comments() {
                return all_comments;
            }

            public void setAll_comments(int all_comments) {
                this.all_comments = all_comments;
            }

            public String getView_count_formatted() {
                return view_count_formatted;
            }

            /**
             * Stores the text as given; it is not checked against view_count.
             */
            public void setView_count_formatted(String view_count_formatted) {
                this.view_count_formatted = view_count_formatted;
            }
        }
    }
}
