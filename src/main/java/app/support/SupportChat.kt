/*
 * Draws a support chat screen in Compose: a newest-first message list, quoted replies, image,
 * audio and file attachments, and a composer. renderSupportScreen takes a SupportViewModel and
 * passes it down to renderMessage and the attachment renderers, which read its state and write
 * back to it. A right swipe on a message stores it in model.replyTo. renderReplyBar then shows it
 * above the composer until its cancel button clears it. Tapping a quoted reply scrolls to the
 * original and flags it through lastAttachmentId for a tinted flash. All audio bubbles share one
 * set of playback fields, so only the attachment whose id matches playingMsgId shows live
 * progress.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.support

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.alvotix.android.data.model.SupportAttachment
import com.alvotix.android.data.model.SupportMessage
import com.alvotix.android.data.model.SupportReplyTo
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

// Swipe distance needed to start a reply.
val minTouchSize = 64.dp

/**
 * isAudio checks a name's lowercased extension against this set, but only when the attachment's
 * kind is neither "audio" nor "voice".
 */
val audioExtensions = setOf("mp3", "m4a", "ogg", "oga", "opus", "wav", "aac", "amr", "flac")

/**
 * Long-press and swipe gestures work only for messages with a positive id. When the text is blank,
 * the quote and the timestamp move outside the bubble, so each still appears exactly once.
 */
@Composable
fun renderMessage(
    message: SupportMessage,
    model: SupportViewModel,
    onReply: (SupportReplyTo) -> Unit,
) {
    val mine = message.isMine
    // An offset timestamp is shifted to the device zone and shown as day.month hour:minute, all
    // zero-padded. If parsing throws, the raw string is cut to 16 characters and its 'T' becomes a
    // space. An ISO local date-time without an offset therefore shows as date and minutes,
    // unconverted.
    val time = message.createdAt?.let { raw ->
        runCatching {
            val parsed = OffsetDateTime.parse(raw)
            val zoned = parsed.atZoneSameInstant(ZoneId.systemDefault())
            String.format("%02d.%02d %02d:%02d", zoned.dayOfMonth, zoned.monthValue, zoned.hour, zoned.minute)
        }.getOrDefault(raw.take(16).replace('T', ' '))
    }
    val textBlank = message.text.isNullOrBlank()
    // Ids of zero or below turn off both the swipe detector and the long-press menu.
    val canInteract = message.id > 0L
    var menuExpanded by remember { mutableStateOf(false) }
    // The threshold is in pixels. At density 2.0, 64dp is 128px, so a drag must pass 128px by the
    // time the finger lifts.
    val swipeThreshold = with(LocalDensity.current) { minTouchSize.toPx() }
    val swipeOffset = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    val haptic = LocalHapticFeedback.current
    // jumpToReply in renderSupportScreen sets lastAttachmentId to a message id. The matching row
    // then animates from transparent to a faint tint over 300 ms.
    val isLastAttachment = model.lastAttachmentId.value == message.id
    val background by animateColorAsState(
        if (isLastAttachment) ChatColors.flash.copy(alpha = 0.12f) else Color.Transparent,
        animationSpec = tween(300),
        label = "flash",
    )

    Box(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(background)
            .pointerInput(message.id, canInteract) {
                if (!canInteract) return@pointerInput
                detectHorizontalDragGestures(
                    onDragEnd = {
                        scope.launch {
                            // The threshold is checked only when the drag ends, not during the
                            // drag. A long drag that is pulled back below the threshold before
                            // release sets no reply.
                            if (swipeOffset.value >= swipeThreshold) {
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                // Storing the whole message, not a copy, is what makes
                                // renderReplyBar appear in renderSupportScreen.
                                model.replyTo.value = message
                            }
                            // The offset always animates back to zero, whether or not a reply was
                            // set.
                            swipeOffset.animateTo(0f)
                        }
                    },
                    // A cancelled swipe springs back without a reply.
                    onDragCancel = { scope.launch { swipeOffset.animateTo(0f) } },
                    onHorizontalDrag = { change, dragAmount ->
                        change.consume()
                        scope.launch { swipeOffset.snapTo((swipeOffset.value + dragAmount).coerceAtLeast(0f)) }
                    },
                )
            },
    ) {
        // The reply icon appears only while the row is displaced. Its alpha is the fraction of the
        // threshold covered, so at 64px of a 128px threshold it is drawn at 0.5.
        if (swipeOffset.value > 0f) {
            val alpha = (swipeOffset.value / swipeThreshold).coerceIn(0f, 1f)
            Icon(
                ChatIcons.reply,
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterStart).padding(start = 4.dp).size(20.dp),
                tint = ChatColors.subtle.copy(alpha = alpha),
            )
        }

        // The offset is read inside the lambda, so each drag frame shifts the column in layout
        // without re-measuring its content.
        Column(
            modifier = Modifier.fillMaxWidth().offset { IntOffset(swipeOffset.value.roundToInt(), 0) },
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = if (mine) Alignment.End else Alignment.Start,
        ) {
            val interactionSource = remember { MutableInteractionSource() }
            // Only this inner column takes the long press, with indication switched off and a
            // no-op tap. Because the menu below is its child, the dropdown opens anchored to the
            // message content.
            Column(
                modifier = Modifier.combinedClickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = canInteract,
                    onLongClick = {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        menuExpanded = true
                    },
                    onClick = {},
                ),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = if (mine) Alignment.End else Alignment.Start,
            ) {
                // With no text there is no bubble to hold the quote, so the quote gets its own
                // bubble above the attachments.
                if (textBlank) {
                    message.replyTo?.let { reply ->
                        Box(modifier = Modifier.widthIn(max = 300.dp).clip(RoundedCornerShape(14.dp))
                            .background(if (mine) ChatColors.bubbleMine else ChatColors.bubbleOther)
                            .padding(6.dp)) { renderReplyPreview(reply, mine) { onReply(reply) } }
                    }
                }

                // The order of checks matters. An attachment of kind "image" is drawn as an image
                // even if its name ends in an audio extension. Anything that is neither an image
                // nor audio, including "video", falls through to a file row.
                message.attachments.forEach { attachment ->
                    when {
                        attachment.kind == "image" -> renderImageAttachment(attachment, model)
                        isAudio(attachment) -> renderAudioAttachment(attachment, model, mine)
                        else -> renderFileAttachment(attachment, mine)
                    }
                }

                if (!textBlank) {
                    Column(modifier = Modifier.widthIn(max = 300.dp)
                        .clip(RoundedCornerShape(18.dp))
                        .background(if (mine) ChatColors.bubbleMine else ChatColors.bubbleOther)
                        .padding(horizontal = 14.dp, vertical = 9.dp)) {
                        // In a text bubble the quote sits above the text, spaced 6dp apart.
                        message.replyTo?.let { reply ->
                            renderReplyPreview(reply, mine) { onReply(reply) }
                            Spacer(modifier = Modifier.height(6.dp))
                        }
                        // This branch runs only when isNullOrBlank is false, which also means text
                        // is non-null, so the assertion holds.
                        Text(message.text!!, color = if (mine) ChatColors.accent else ChatColors.muted, fontSize = 15.sp)
                        time?.let {
                            Text(it, color = if (mine) ChatColors.accent.copy(alpha = 0.5f) else ChatColors.hint, fontSize = 10.sp)
                        }
                    }
                }

                DropdownMenu(
                    expanded = menuExpanded,
                    onDismissRequest = { menuExpanded = false },
                    containerColor = ChatColors.menuBg,
                ) {
                    // The menu items get a lambda that closes the menu, so picking an item also
                    // collapses it.
                    MessageMenuItems(model, message) { menuExpanded = false }
                }
            }
            // For messages without text the time goes under the attachments, outside the bubble.
            if (textBlank && time != null) {
                Text(time, modifier = Modifier.padding(horizontal = 6.dp), color = ChatColors.hint, fontSize = 10.sp)
            }
        }
    }
}

/**
 * Draws a quoted message as a tinted block with a 3dp accent bar, a sender line and a preview of
 * up to two lines. onClick fires on a tap anywhere in the block. On the chat screen that callback
 * is jumpToReply.
 */
@Composable
fun renderReplyPreview(
    replyTo: SupportReplyTo,
    mine: Boolean,
    onClick: () -> Unit,
) {
    val accent = if (mine) ChatColors.accent else ChatColors.flash
    val authorColor = if (mine) ChatColors.accent else ChatColors.muted
    val previewColor = if (mine) ChatColors.accent.copy(alpha = 0.65f) else ChatColors.subtle
    // The row height is set to its intrinsic minimum, so the fillMaxHeight bar takes the height of
    // the text column instead of stretching without limit.
    Row(
        modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(accent.copy(alpha = 0.08f))
            .clickable(onClick = onClick).height(IntrinsicSize.Min).padding(end = 10.dp),
    ) {
        Box(modifier = Modifier.width(3.dp).fillMaxHeight().background(accent))
        Column(modifier = Modifier.padding(start = 8.dp, top = 5.dp, bottom = 5.dp)) {
            Text(senderLabel(replyTo.isMine), color = authorColor, fontSize = 12.sp, fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis, maxLines = 1)
            // A null preview becomes an empty string. The status strings and bracketed tags that
            // localizeStatus knows are swapped for their localized versions.
            Text(localizeStatus(replyTo.textPreview ?: ""), color = previewColor, fontSize = 13.sp, lineHeight = 17.sp,
                overflow = TextOverflow.Ellipsis, maxLines = 2)
        }
    }
}

/**
 * Shows a non-image, non-audio attachment as one line: an icon and the name, with "file" when the
 * name is null. No click handler is attached here.
 */
@Composable
fun renderFileAttachment(attachment: SupportAttachment, mine: Boolean) {
    Row(modifier = Modifier.widthIn(max = 280.dp)
        .clip(RoundedCornerShape(16.dp))
        .background(if (mine) ChatColors.bubbleMine else ChatColors.bubbleOther)
        .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(ChatIcons.file, contentDescription = null, modifier = Modifier.size(18.dp),
            tint = if (mine) ChatColors.accent else ChatColors.subtle)
        Spacer(modifier = Modifier.width(8.dp))
        Text(attachment.name ?: "file", color = if (mine) ChatColors.accent else ChatColors.muted, fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis, maxLines = 1)
    }
}

/**
 * Starts a load for each attachment id and shows a spinner placeholder until the model's cache
 * holds a bitmap with a positive width and height.
 */
@Composable
fun renderImageAttachment(attachment: SupportAttachment, model: SupportViewModel) {
    // The effect is keyed on the id, so loadImage runs once per attachment while this stays
    // composed. The cache lookup below is read again on every recomposition.
    LaunchedEffect(attachment.id) { model.loadImage(attachment) }
    val bitmap = model.attachmentCache[attachment.id]
    val shape = RoundedCornerShape(14.dp)
    if (bitmap != null && bitmap.width > 0 && bitmap.height > 0) {
        val ratio = bitmap.width.toFloat() / bitmap.height
        val maxWidth = 240f; val maxHeight = 300f
        // The image is fitted inside a 240 by 300 dp box while keeping its aspect ratio. A
        // 1000x500 bitmap (ratio 2) gives width min(240, 600) = 240 and height 120. A 500x1000
        // bitmap (ratio 0.5) gives width min(240, 150) = 150 and height 300.
        val width = minOf(maxWidth, maxHeight * ratio)
        val height = width / ratio
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = attachment.name,
            modifier = Modifier.size(width.dp, height.dp).clip(shape),
            contentScale = ContentScale.Crop,
        )
    } else {
        // The fixed 200 by 140 dp placeholder is also used for a cached bitmap with a zero
        // dimension, which avoids dividing by a zero height.
        Box(modifier = Modifier.size(200.dp, 140.dp).clip(shape)
            .background(ChatColors.bubbleOther), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(modifier = Modifier.size(22.dp), color = ChatColors.subtle, strokeWidth = 2.dp)
        }
    }
}

/**
 * Renders one audio bubble from the model's shared playback fields. Only the bubble whose
 * attachment id equals playingMsgId shows a running position. All others show position 0 and, when
 * known, their cached total length.
 */
@Composable
fun renderAudioAttachment(attachment: SupportAttachment, model: SupportViewModel, mine: Boolean) {
    val context = LocalContext.current
    val tint = if (mine) ChatColors.accent else ChatColors.muted
    val subtleTint = if (mine) ChatColors.accent.copy(alpha = 0.6f) else ChatColors.subtle
    // playingMsgId and loadingMsgId are compared with the attachment id, not the message id.
    val isCurrent = model.playingMsgId.value == attachment.id
    // Playing means this is the current attachment and the model is not paused. A paused current
    // track shows the play icon but keeps its position.
    val isPlaying = isCurrent && !model.isPaused.value
    val isLoading = model.loadingMsgId.value == attachment.id
    val duration = model.durationCache[attachment.id]
    val position = if (isCurrent) model.audioPosition.intValue else 0

    Row(
        modifier = Modifier.width(250.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(if (mine) ChatColors.bubbleMine else ChatColors.bubbleOther)
            .padding(horizontal = 10.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.size(38.dp).clip(CircleShape)
                .background(if (mine) ChatColors.accent else ChatColors.flash)
                .clickable(enabled = !isLoading) { model.toggleAudio(context, attachment) },
            contentAlignment = Alignment.Center,
        ) {
            val iconTint = if (mine) ChatColors.flash else ChatColors.accent
            // Loading takes priority over the play/pause state when choosing the icon.
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(18.dp), color = iconTint, strokeWidth = 2.dp)
            } else if (isPlaying) {
                Icon(Icons.Filled.Pause, contentDescription = localized("Пауза", "Pause"), tint = iconTint)
            } else {
                Icon(Icons.Filled.PlayArrow, contentDescription = localized("Воспроизвести", "Play"), tint = iconTint)
            }
        }
        Spacer(modifier = Modifier.width(10.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(audioTitle(attachment), color = tint, fontSize = 13.sp, fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis, maxLines = 1)
            Spacer(modifier = Modifier.height(6.dp))
            LinearProgressIndicator(
                progress = { if (duration != null && duration > 0) position.toFloat() / duration else 0f },
                modifier = Modifier.fillMaxWidth().height(3.dp).clip(CircleShape),
                color = tint,
                trackColor = subtleTint.copy(alpha = 0.3f),
                drawStopIndicator = {},
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The current track shows "elapsed / total", for example "1:05 / 3:05". Other tracks
            // show only the total. An uncached duration shows a dash placeholder.
            val durationText = if (duration != null)
                if (isCurrent) formatAudioDuration(position) + " / " + formatAudioDuration(duration)
                else formatAudioDuration(duration)
            else "—:—"
            Text(durationText, color = subtleTint, fontSize = 11.sp, maxLines = 1)
        }
    }
}

/**
 * Chooses the audio label in this order: kind "voice", then a null name, then an ogg, oga or opus
 * extension, then a machine-looking name. Any of these gives the voice-message label. Otherwise
 * the name is shown with its original casing.
 */
@Composable
private fun audioTitle(attachment: SupportAttachment): String {
    if (attachment.kind == "voice") return localized("Голосовое сообщение", "Voice message")
    val name = attachment.name?.lowercase(Locale.ROOT) ?: return localized("Голосовое сообщение", "Voice message")
    val isVoice = name.substringAfterLast('.', "") in setOf("ogg", "oga", "opus")
    if (isVoice) return localized("Голосовое сообщение", "Voice message")
    // Auto-generated file names (hex/uuid-like) are recordings rather than named tracks.
    return if (name.matches(Regex("^[0-9a-f_-]{8,}\\.[a-z0-9]+$"))) {
        localized("Голосовое сообщение", "Voice message")
    } else attachment.name ?: localized("Аудио", "Audio")
}

@Composable
fun senderLabel(mine: Boolean): String =
    if (mine) localized("Вы", "You") else localized("Поддержка", "Support")

/**
 * Shows the message being replied to above the composer, with a cancel button that runs onCancel.
 * The caller uses that to clear model.replyTo.
 */
@Composable
fun renderReplyBar(message: SupportMessage, onCancel: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 6.dp, end = 6.dp)
        .clip(RoundedCornerShape(12.dp))
        .background(ChatColors.replyBg)
        .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.width(3.dp).fillMaxHeight().background(ChatColors.flash))
        Column(modifier = Modifier.weight(1f).padding(horizontal = 10.dp, vertical = 7.dp)) {
            Text(localized("Ответ: ", "Reply to ") + senderLabel(message.isMine), color = ChatColors.muted, fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold, overflow = TextOverflow.Ellipsis, maxLines = 1)
            // Text is trimmed first, so text made only of whitespace counts as empty and falls
            // through to the attachment tag.
            var preview = message.text?.trim() ?: ""
            if (preview.isNotEmpty()) {
                // Each run of whitespace, newlines included, becomes one space, and the result is
                // cut to 160 characters before the one-line ellipsis applies.
                preview = preview.replace(Regex("\\s+"), " ").take(160)
            } else if (message.attachments.isNotEmpty()) {
                val first = message.attachments.first()
                // Only the first attachment picks the tag. The Russian tags are the keys that
                // localizeStatus translates on the next line. With no text and no attachments the
                // preview stays empty.
                preview = when {
                    first.kind == "image" -> "[фото]"
                    first.kind == "video" -> "[видео]"
                    isAudio(first) -> "[аудио]"
                    else -> "[файл]"
                }
            }
            Text(localizeStatus(preview), color = ChatColors.subtle, fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis, maxLines = 1)
        }
        IconButton(onClick = onCancel, modifier = Modifier.size(40.dp)) {
            Icon(ChatIcons.close, contentDescription = localized("Отменить ответ", "Cancel reply"))
        }
    }
}

/**
 * A fixed title and subtitle that renderSupportScreen draws at the top on every frame, whether or
 * not messages exist.
 */
@Composable
fun renderEmptyState() {
    Column(modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 6.dp)) {
        Text(localized("Поддержка", "Support"), color = ChatColors.muted, overflow = TextOverflow.Ellipsis,
            maxLines = 1, style = MaterialTheme.typography.titleLarge)
        Text(
            localized("Опишите проблему — ответим в течение получаса",
                "Describe the problem — we reply within 30 minutes"),
            color = ChatColors.subtle, fontSize = 12.sp, lineHeight = 16.sp,
            overflow = TextOverflow.Ellipsis, maxLines = 2,
        )
    }
}

/**
 * A stateless composer whose caller owns the draft and sending flag. The send button is enabled
 * only when not sending and the draft has non-whitespace text. While sending, a spinner replaces
 * its icon.
 */
@Composable
fun renderComposer(
    draft: String,
    onDraft: (String) -> Unit,
    sending: Boolean,
    onAttach: () -> Unit,
    onAttachLog: () -> Unit,
    onSend: () -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth().padding(6.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onAttach, modifier = Modifier.size(40.dp)) {
            Icon(ChatIcons.attach, contentDescription = localized("Прикрепить файл", "Attach file"))
        }
        IconButton(onClick = onAttachLog, modifier = Modifier.size(40.dp)) {
            Icon(ChatIcons.log, contentDescription = localized("Приложить журнал", "Attach log"))
        }

        val fieldShape = RoundedCornerShape(20.dp)
        BasicTextField(
            value = draft,
            onValueChange = onDraft,
            modifier = Modifier.weight(1f).padding(horizontal = 4.dp),
            textStyle = TextStyle(color = ChatColors.muted, fontSize = 15.sp),
            maxLines = 4,
            cursorBrush = SolidColor(ChatColors.flash),
            decorationBox = { innerTextField ->
                Box(modifier = Modifier.clip(fieldShape).background(ChatColors.bubbleOther)
                    .padding(horizontal = 14.dp, vertical = 10.dp)) {
                    // The placeholder is drawn in the same box under the inner field, so it shows
                    // only while the draft is exactly empty. A draft of spaces hides it but still
                    // cannot be sent.
                    if (draft.isEmpty()) {
                        Text(localized("Сообщение", "Message"), color = ChatColors.subtle, fontSize = 15.sp)
                    }
                    innerTextField()
                }
            },
        )

        val canSend = !sending && !draft.isBlank()
        IconButton(onClick = onSend, modifier = Modifier.size(40.dp), enabled = canSend) {
            if (sending) {
                CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
            } else {
                Icon(ChatIcons.send, contentDescription = localized("Отправить", "Send"),
                    tint = if (draft.isBlank()) ChatColors.subtle else ChatColors.flash)
            }
        }
    }
}

/**
 * Ties the model to the screen. Polling runs while the screen is resumed. The list scrolls to the
 * newest message when the count changes. Audio stops when the screen leaves composition. Picked
 * files go to attachFile.
 */
@Composable
fun renderSupportScreen(model: SupportViewModel) {
    val context = LocalContext.current
    val listState = rememberLazyListState()
    // asReversed returns a reversed view, not a copy. Paired with reverseLayout, index 0 is the
    // newest message at the bottom, and list indices match LazyColumn item indices.
    val reversedMessages = remember(model.messages) { model.messages.asReversed() }
    val scope = rememberCoroutineScope()
    // Does nothing when the quoted message is not in the loaded list (index -1). Otherwise it
    // scrolls first and then sets the highlight id, so the flash starts once the row is in place.
    val jumpToReply: (SupportReplyTo) -> Unit = { reply ->
        val index = reversedMessages.indexOfFirst { it.id == reply.id }
        if (index >= 0) {
            scope.launch {
                listState.animateScrollToItem(index)
                model.playJob?.cancel()
                model.lastAttachmentId.value = reply.id
                // The highlight clears after its delay; a later jump cancels the earlier clear.
                model.playJob = model.viewModelScope.launch(block = ClearErrorDelayCoroutine(model))
            }
        }
    }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    LaunchedEffect(lifecycle) {
        // repeatOnLifecycle cancels pollMessages when the screen drops below RESUMED and starts it
        // again on each resume.
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) { model.pollMessages() }
    }
    // Keyed on the list size, so edits that keep the count the same do not trigger a scroll. Item
    // 0 is the newest message at the bottom.
    LaunchedEffect(model.messages.size) {
        if (model.messages.isNotEmpty()) listState.animateScrollToItem(0)
    }
    // The newest reply from support counts as read once it is shown.
    LaunchedEffect(model.messages) { MarkLatestReadCoroutine(model, listState).invoke(this) }
    DisposableEffect(Unit) {
        // Leaving the screen stops any playback, so audio does not keep going after the bubbles
        // are gone.
        onDispose { model.stopAudio() }
    }
    // GetContent hands back a null uri when the picker is dismissed, and that value is passed on
    // to attachFile as is.
    val filePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        model.attachFile(context, uri)
    }

    Column(modifier = Modifier.fillMaxSize().imePadding()) {
        renderEmptyState()
        // While refreshing, a spinner replaces the list, error text, reply bar and composer, so
        // nothing can be sent.
        if (model.isRefreshing.value) {
            Box(modifier = Modifier.padding(20.dp).fillMaxWidth()) {
                CircularProgressIndicator()
            }
        } else {
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                state = listState,
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                reverseLayout = true,
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Bottom),
            ) {
                items(reversedMessages) { message ->
                    renderMessage(message, model, jumpToReply)
                }
                // The first load's row: sending is allowed and no message is in yet.
                if (model.canSend.value && model.messages.isEmpty()) item { with(SupportItemContent) { invoke() } }
            }
            model.errorMessage.value?.let { error ->
                Text(error, modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp), color = ChatColors.error,
                    fontSize = 12.sp, overflow = TextOverflow.Ellipsis, maxLines = 2)
            }
            // The cancel button sets replyTo back to null, which removes this bar on the next
            // recomposition.
            model.replyTo.value?.let { reply -> renderReplyBar(reply) { model.replyTo.value = null } }
            renderComposer(
                draft = model.inputText.value,
                onDraft = { model.inputText.value = it },
                sending = model.isSending.value,
                onAttach = { filePicker.launch("*/*") },
                onAttachLog = { model.attachLog(context) },
                onSend = { model.sendMessage() },
            )
        }
    }
}

/**
 * A kind of "audio" or "voice" decides at once. Otherwise the lowercased extension of the name is
 * checked, so "Track.MP3" counts. A null name, or a name without a dot, yields null or an empty
 * extension, and the result is false.
 */
fun isAudio(attachment: SupportAttachment): Boolean {
    if (attachment.kind != "audio" && attachment.kind != "voice") {
        val extension = attachment.name?.substringAfterLast('.', "")?.lowercase(Locale.ROOT)
        if (extension !in audioExtensions) return false
    }
    return true
}

/**
 * Only exact, case-sensitive matches are translated. Any other text, including user text, is
 * returned unchanged.
 */
@Composable
fun localizeStatus(text: String): String =
    when (text) {
        "Сообщение удалено" -> localized(text, "Message deleted")
        "[файл]" -> localized(text, "[file]")
        "[фото]" -> localized(text, "[photo]")
        "[аудио]" -> localized(text, "[audio]")
        "[видео]" -> localized(text, "[video]")
        else -> text
    }

/**
 * Integer division drops the leftover milliseconds, so 125999 becomes "2:05". Minutes do not roll
 * over into hours, so 3725000 ms becomes "62:05".
 */
fun formatAudioDuration(millis: Int): String {
    val seconds = millis / 1000
    return String.format("%d:%02d", seconds / 60, seconds % 60)
}
