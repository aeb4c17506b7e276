package com.alvotix.android.data.model

import kotlinx.serialization.Serializable

/**
 * Результат проверки обновления.
 */
@Serializable
data class UpdateInfo(
    val success: Boolean = false,

    /** Доступно обновление */
    val updateAvailable: Boolean = false,

    /** Принудительное обновление */
    val updateRequired: Boolean = false,

    /** Последняя версия */
    val latestVersion: String? = null,

    /** Билд нового приложения */
    val build: Long? = null,

    /** Заметки к релизу */
    val notes: String? = null,

    /** Ссылка на скачивание */
    val downloadUrl: String? = null,

    /** Хеш SHA-256 файла */
    val sha256: String? = null,

    /** Размер файла */
    val size: Long? = null,

    /** Сообщение с сервера */
    val message: String? = null,

    /** Текущая версия */
    val currentVersion: String? = null
)
