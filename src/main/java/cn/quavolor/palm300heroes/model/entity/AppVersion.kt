package cn.quavolor.palm300heroes.model.entity

/**
 * Application version entity class.
 */
data class AppVersion(var id: Long = 0,
                      var releaseTitle: String = "",
                      var versionName: String = "",
                      var versionCode: String = "",
                      var releaseDate: String = "",
                      var releaseComment: String = "",
                      var downloadUrl: String = "",
                      var fileName: String = "",
                      var fileSize: String = "",
                      var forceUpdate: Boolean = false,
                      val minApiVersion: Short = 21)
