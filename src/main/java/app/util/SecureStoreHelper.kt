/*
 * Acts as a multi-purpose helper whose behaviour is chosen by the integer `type` that each
 * constructor sets. It keeps its state in four untyped slots that each code path reads back with
 * casts. The type 19 constructor unwraps or creates an AES key kept in SharedPreferences. a() and
 * d() then use that key for AES/GCM with the IV placed in front of the data. parse() decodes
 * bitmap subtitles: type 4 reads sectioned packets, and the other branch reads SPU packets against
 * the IDX header built by the list constructor. The remaining methods cover fragment bookkeeping,
 * weighted base-URL choice, font downloads, an event file, key-parameter builders and
 * storage-migration callbacks. Each method works only on an instance made by the constructor that
 * filled the slots it casts.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableString
import android.text.style.LocaleSpan
import android.text.style.TtsSpan
import android.text.style.URLSpan
import android.util.Base64
import android.util.Log
import android.util.Pair
import com.google.crypto.tink.mac.HmacParameters
import io.flutter.embedding.engine.FlutterJNI
import java.io.File
import java.io.Serializable
import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Random
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.zip.Inflater
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import m6.RegularImmutableList
import org.json.JSONException
import org.json.JSONObject
import q7.DownloadableFont
import q7.PaywallFont
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * One class serves several interfaces at once; parse(), c(), o() and get() are the overrides, and
 * parse(), c() and o() branch on `type` to decide which slot layout they read.
 */
open class SecureStoreHelper : c3.SubtitleParser, n7.StorageCallback, o7.f_2, q4.Provider {
  /**
   * Fixed by the constructor and never changed afterwards; a method called on an instance of the
   * wrong type fails at its first cast.
   */
  val type: Int
  /**
   * The four slots change meaning per type; for example, type 19 stores the preferences alias, the
   * data Cipher, the SecureRandom and the SecretKeySpec, in slot order.
   */
  @JvmField var primary: Any?   = null
  @JvmField var secondary: Any? = null
  @JvmField var tertiary: Any?  = null
  @JvmField var quaternary: Any? = null

  // type 19: AES/GCM encryption helper
  // params: context, cipher, options
  @Throws(NoSuchAlgorithmException::class, BadPaddingException::class, IllegalBlockSizeException::class,
    NoSuchPaddingException::class)
  /**
   * doFinal is called on the supplied cipher without any init here, so the caller must hand it
   * over already initialised for the branch that runs: decryption when a key is stored, encryption
   * when none is.
   */
  constructor(context: Context, cipher: Cipher?, options: n7.StorageOptions) {
    type = 19
    // The alias names the SharedPreferences file and is kept in primary, so that b() can later
    // delete the wrapped key from the same file.
    val alias = options.preferencesName()
    primary = alias
    val random = SecureRandom()
    tertiary = random
    val aesCipher = cipher ?: Cipher.getInstance("AES/GCM/NoPadding")
    val prefs = context.getSharedPreferences(alias, 0)
    // A null result means no key was saved yet, and the else branch then creates and saves one.
    val stored = prefs.getString(KEY_NAME, null)
    val keySpec: SecretKeySpec
    if (stored != null) {
      // The stored value is the Base64 text of the wrapped key bytes; flag 0 is Base64.DEFAULT in
      // both directions.
      val decrypted = aesCipher.doFinal(Base64.decode(stored, 0))
      keySpec = SecretKeySpec(decrypted, "AES")
    } else {
      // 32 random bytes give an AES-256 key, which exists in plain form only in memory; only the
      // wrapped form is written out.
      val keyBytes = ByteArray(32)
      random.nextBytes(keyBytes)
      keySpec = SecretKeySpec(keyBytes, "AES")
      val encrypted = aesCipher.doFinal(keyBytes)
      // apply() writes asynchronously, so the key is usable at once even before the preference
      // reaches disk.
      prefs.edit().putString(KEY_NAME, Base64.encodeToString(encrypted, 0)).apply()
    }
    quaternary = keySpec
    // A second, separate Cipher is kept for data; a() and d() re-initialise it on each call with a
    // fresh IV spec.
    secondary = Cipher.getInstance("AES/GCM/NoPadding")
  }

  // type 9: holds the application context
  // params: context
  constructor(context: Context?) {
    type = 9
    // applicationContext is kept instead of the passed context, so the instance does not hold on
    // to an Activity; a null context leaves primary null.
    primary = context?.applicationContext
    tertiary = j1.AudioTrackBufferSizes.DEFAULT
    if (context == null) {
      // The default capabilities are filled in only when no context is given; otherwise quaternary
      // stays null.
      quaternary = j1.AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES
    }
  }

  // type 12: reads the palette and size lines of an IDX header
  constructor(list: List<*>) {
    type = 12
    primary = d1.ParsableByteArray()
    secondary = d1.ParsableByteArray()
    val header = k3.a_2()
    tertiary = header
    // list[0] is the IDX header as UTF-8 bytes, split on LF or CRLF after trimming. For example,
    // "palette: 000000, ffffff\nsize: 720x480" yields two lines.
    val lines = String(list[0] as ByteArray, StandardCharsets.UTF_8).trim().split(Regex("\\r?\\n"))
    d1.MediaUtil.DEVICE_DEBUG_INFO
    for (line in lines) {
      if (line.startsWith("palette: ")) {
        // "palette: " is 9 characters long, so the rest is a comma-separated list of hex colours;
        // for example, "000000, ffffff" becomes [0x000000, 0xFFFFFF].
        val colors = line.substring(9).split(",")
        val intColors = IntArray(colors.size)
        header.d = intColors
        for (i in colors.indices) {
          intColors[i] = try {
            Integer.parseInt(colors[i].trim(), 16)
          } catch (e: RuntimeException) {
            d1.MediaLog.w("VobsubParser", "Parsing color failed", e)
            0
          }
        }
      } else if (line.startsWith("size: ")) {
        // "size: " is 6 characters long; "720x480" splits into two parts, while a line like "720"
        // gives one part and is rejected as malformed.
        val sizes = line.substring(6).trim().split("x")
        if (sizes.size != 2) {
          d1.MediaLog.w("VobsubParser", "Ignoring malformed IDX size line: '$line'")
        } else {
          try {
            header.e = Integer.parseInt(sizes[0])
            header.f = Integer.parseInt(sizes[1])
            // The flag is set only after both numbers parse, so parse() later skips packets when
            // the size line was missing or bad.
            header.b = true
          } catch (e: RuntimeException) {
            d1.MediaLog.w("VobsubParser", "Parsing IDX failed", e)
          }
        }
      }
    }
  }

  // general constructor
  constructor(o1: Any?, o2: Any?, o3: Any?, o4: Any?, typeIn: Int) {
    type = typeIn
    primary   = o1
    secondary = o2
    tertiary  = o3
    quaternary = o4
  }

  constructor(plugin: n7.SecureStorage?, o1: Any?, o2: Any?, o3: Any?, typeIn: Int) {
    type = typeIn
    quaternary = plugin
    primary = o1
    secondary = o2
    tertiary = o3
  }

  /**
   * The API key is folded into a fixed Authorization header map; Collections.singletonMap returns
   * a map that cannot be changed.
   */
  constructor(apiKey: String, dispatcher: SharedHolder?, config: b8.AppSettings?, client: b8.HttpClient?) {
    type = 2
    primary = dispatcher
    secondary = config
    tertiary = client
    quaternary = Collections.singletonMap("Authorization", "Bearer " + apiKey)
  }

  // asset folders searched for bundled fonts, and font families that never need a download
  constructor(context: Context?, fontCache: h9.FontCache?) {
    type = 5
    primary = context
    secondary = fontCache
    tertiary = listOf("fonts", "public/assets")
    quaternary = setOf("sans-serif", "serif", "monospace")
  }

  constructor(scope: CoroutineScope, onComplete: b9.CompletionListener?, consumer: bc.MessageConsumer?) {
    type = 18
    primary = scope
    secondary = consumer
    // An unlimited channel never suspends senders, so messages queue without bound until consumed.
    tertiary = Channel<Any?>(Channel.UNLIMITED)
    quaternary = ac.PendingMessageCount(17)
    // The completion listener is attached only when the scope's context carries a Job; a scope
    // without one registers nothing.
    val job = scope.coroutineContext[Job]
    if (job != null) {
      job.invokeOnCompletion(b9.HelperCallback(onComplete, 7, this))
    }
  }

  // type-specific constructor
  constructor(typeIn: Int) {
    type = typeIn
    when (typeIn) {
      // Type 4 keeps the raw and inflated buffers plus the cue builder for the type 4 branch of
      // parse(); the Inflater is created later, on first use.
      4 -> {
        primary = d1.ParsableByteArray()
        secondary = d1.ParsableByteArray()
        tertiary = f3.CueBuilder()
      }
      // Type 11 backs base-URL selection: primary maps excluded service locations and secondary
      // excluded priorities to expiry times, tertiary caches picks per group, and quaternary
      // drives the weighted random choice.
      11 -> {
        val random = Random()
        primary = HashMap<Any, Any>()
        secondary = HashMap<Any, Any>()
        tertiary = HashMap<Any, Any>()
        quaternary = random
      }
      13 -> {
        val first = h8.c_2(10)
        val second = h8.c_2(9)
        primary = HashSet<Any>()
        secondary = first
        tertiary = second
      }
      // Type 26 backs the fragment methods: primary maps who to active state, secondary holds
      // saved Bundles, and tertiary is the list of added fragments.
      26 -> {
        primary = HashMap<Any, Any>()
        secondary = HashMap<Any, Any>()
        tertiary = ArrayList<Any>()
      }
      else -> {
        primary = HashMap<Any, Any>()
        secondary = HashMap<Any, Any>()
        tertiary = HashMap<Any, Any>()
        quaternary = HashMap<Any, Any>()
      }
    }
  }

  constructor(registry: RegistryMaps) {
    type = 0
    // Each registry map is copied into a new HashMap, so later registrations on this instance
    // change the copies and not the registry's own maps.
    primary = HashMap(registry.keySerializers)
    secondary = HashMap(registry.parametersParsers)
    tertiary = HashMap(registry.parametersSerializers)
    quaternary = HashMap(registry.keyParsers)
  }

  /**
   * The flag is unused and all slots start null; setKeySize, setIvSize and similar setters fill
   * them before a build method reads them.
   */
  constructor(typeIn: Int, flag: Boolean) {
    type = typeIn
  }

  constructor(items: RegularImmutableList?, first: e1.FormatHolder?, second: e1.FormatHolder?, third: e1.FormatHolder?) {
    type = 3
    // A null list becomes the empty immutable list, so primary is never null for type 3.
    primary = if (items != null) {
      m6.ImmutableList.copyOf(items)
    } else {
      m6.ImmutableList.EMPTY_ARRAY
      RegularImmutableList.EMPTY
    }
    secondary = first
    tertiary = second
    quaternary = third
  }

  constructor(store: o0.FileDataStore?, tasks: List<*>?) {
    type = 17
    quaternary = store
    // The mutex and the deferred together let runOnce() call initialize() at most once, even with
    // concurrent callers.
    primary = kotlinx.coroutines.sync.Mutex()
    secondary = CompletableDeferred<Unit>()
    tertiary = db.j_2.l0(tasks)
  }

  constructor(audioTrack: AudioTrack, owner: d5.AudioRouteHolder?) {
    type = 8
    primary = audioTrack
    secondary = owner
    // The handler is bound to the current thread's looper or the main looper, and routing-change
    // callbacks for the track arrive on it.
    val handler = d1.MediaUtil.createHandlerForCurrentOrMainLooper(null)
    tertiary = handler
    // The listener holds a reference to this helper and stays registered on the track; nothing
    // here removes it.
    val listener = j1.RoutingChangedListener(this)
    quaternary = listener
    audioTrack.addOnRoutingChangedListener(listener, handler)
  }

  constructor(name: String?, args: Array<String>?, label: String?, handler: pa.CommandHandler?) {
    type = 20
    primary = name
    secondary = args
    // The label goes to quaternary and the handler to tertiary, the reverse of their order in the
    // parameter list.
    quaternary = label
    tertiary = handler
  }

  /**
   * The slots match what the type 14 branches of c() and o() read: the data to re-encrypt, the
   * authenticated cipher, the old cipher and the migration state.
   */
  constructor(migration: n7.BiometricMigration?, cipher: Cipher?, data: HashMap<*, *>?, oldCipher: o7.f_2?) {
    type = 14
    quaternary = migration
    secondary = cipher
    primary = data
    tertiary = oldCipher
  }

  fun logFormatted(format: String, vararg args: Any?) {
    // Locale.US keeps digits and separators ASCII whatever the device locale is; the message is
    // built even when quaternary is null and is then simply dropped.
    val msg = String.format(Locale.US, format, *args)
    if (quaternary != null) {
      FlutterJNI.a(msg)
    }
  }

  override fun parse(bs: ByteArray, offset: Int, length: Int, options: c3.OutputOptions?, output: d1.OutputConsumer) {
    when (type) {
      4 -> {
        val cueBuilder = tertiary as f3.CueBuilder
        val inflatedBuffer = secondary as d1.ParsableByteArray
        val buffer = primary as d1.ParsableByteArray
        // The buffer is pointed at bs with its limit at offset + length and its position at
        // offset, so only the given slice is read.
        buffer.K(bs, offset + length)
        buffer.M(offset)
        // The Inflater is created once, on first use, and reused for every later packet.
        if (quaternary == null) {
          quaternary = Inflater()
        }
        // When the data was compressed, the buffer is re-pointed at the inflated bytes, and
        // parsing continues over those instead.
        if (d1.MediaUtil.maybeInflate(buffer, inflatedBuffer, quaternary as Inflater)) {
          buffer.K(inflatedBuffer.a, inflatedBuffer.c)
        }
        // All cue-builder state is cleared at the start of every packet, so no partial palette or
        // bitmap carries over from an earlier call.
        cueBuilder.d = 0
        val palette = cueBuilder.b
        val bitmapData = cueBuilder.a
        cueBuilder.e = 0
        cueBuilder.f = 0
        cueBuilder.g = 0
        cueBuilder.h = 0
        cueBuilder.i = 0
        bitmapData.J(0)
        cueBuilder.c = false
        val cues = ArrayList<c1.Cue>()
        // Each section starts with a 1-byte type and a 2-byte length, so fewer than 3 bytes left
        // cannot hold another section.
        while (buffer.a() >= 3) {
          val limit = buffer.c
          val sectionType = buffer.z()
          val sectionLength = buffer.G()
          val nextSectionPosition = buffer.b + sectionLength
          var cue: c1.Cue? = null
          // A section claiming more bytes than remain moves the position to the limit, which ends
          // the loop without reading it.
          if (nextSectionPosition > limit) {
            buffer.M(limit)
          } else {
            if (sectionType != 128) {
              when (sectionType) {
                // palette: entries of index, Y, Cr, Cb and alpha
                20 -> if (sectionLength % 5 == 2) {
                  buffer.N(2)
                  Arrays.fill(palette, 0)
                  val entryCount = sectionLength / 5
                  for (entry in 0 until entryCount) {
                    val index = buffer.z()
                    val luma = buffer.z()
                    val chromaRed = buffer.z()
                    val chromaBlue = buffer.z()
                    val alpha = buffer.z()
                    // This is the BT.601 YCbCr-to-RGB conversion with each channel clamped to
                    // 0..255. For example, Y=235 with Cr=Cb=128 and alpha 255 gives 0xFFEBEBEB.
                    val y = luma.toDouble()
                    val cr = (chromaRed - 128).toDouble()
                    val cbDiff = (chromaBlue - 128).toDouble()
                    val argbHigh = (alpha shl 24) or
                      (d1.MediaUtil.constrainValue((1.402 * cr + y).toInt(), 0, 255) shl 16) or
                      (d1.MediaUtil.constrainValue((y - 0.34414 * cbDiff - cr * 0.71414).toInt(), 0, 255) shl 8)
                    palette[index] = d1.MediaUtil.constrainValue((cbDiff * 1.772 + y).toInt(), 0, 255) or argbHigh
                  }
                  // Marks that a palette was seen; the end section builds a bitmap only when this
                  // is true.
                  cueBuilder.c = true
                }
                // bitmap data, possibly split over several sections
                21 -> if (sectionLength >= 4) {
                  buffer.N(3)
                  // The 0x80 bit marks the first piece of an object; later pieces only append
                  // bytes to the bitmap already started.
                  val isBaseSection = (0x80 and buffer.z()) != 0
                  var remaining = sectionLength - 4
                  var proceed = true
                  if (isBaseSection) {
                    // The first piece also carries 7 bytes of total length and size fields, so
                    // remaining becomes sectionLength - 11 once they are read.
                    if (remaining < 7) {
                      proceed = false
                    } else {
                      var totalLength = buffer.C()
                      if (totalLength < 4) {
                        proceed = false
                      } else {
                        cueBuilder.h = buffer.G()
                        cueBuilder.i = buffer.G()
                        // The total length counts the 4 bytes of width and height already read, so
                        // the bitmap buffer's limit is set to the pixel data alone.
                        totalLength -= 4
                        bitmapData.J(totalLength)
                        remaining = sectionLength - 11
                      }
                    }
                  }
                  if (proceed) {
                    val position = bitmapData.b
                    val dataLimit = bitmapData.c
                    if (position < dataLimit && remaining > 0) {
                      // Copies only what fits between the bitmap's current position and its limit;
                      // the bitmap is complete once the position reaches the limit, which the end
                      // section checks.
                      val count = Math.min(remaining, dataLimit - position)
                      buffer.k(bitmapData.a, position, count)
                      bitmapData.M(position + count)
                    }
                  }
                }
                // presentation plane and object position
                22 -> if (sectionLength >= 19) {
                  // d and e take the plane width and height, and f and g take the object's x and y
                  // after 11 skipped bytes; the cue is later scaled against this plane.
                  cueBuilder.d = buffer.G()
                  cueBuilder.e = buffer.G()
                  buffer.N(11)
                  cueBuilder.f = buffer.G()
                  cueBuilder.g = buffer.G()
                }
              }
            } else {
              // An image is built only when the plane size, bitmap size, palette and fully
              // received bitmap data are all present; otherwise the end section just clears the
              // state.
              if (cueBuilder.d != 0 && cueBuilder.e != 0 && cueBuilder.h != 0 && cueBuilder.i != 0 &&
                bitmapData.c != 0 && bitmapData.b == bitmapData.c && cueBuilder.c) {
                bitmapData.M(0)
                val pixelCount = cueBuilder.h * cueBuilder.i
                val argb = IntArray(pixelCount)
                var index = 0
                // run-length decoding of palette indices
                while (index < pixelCount) {
                  val colorIndex = bitmapData.z()
                  val next: Int
                  if (colorIndex != 0) {
                    next = index + 1
                    argb[index] = palette[colorIndex]
                  } else {
                    val switchBits = bitmapData.z()
                    if (switchBits == 0) {
                      continue
                    }
                    val runLength = if ((switchBits and 0x40) == 0) {
                      switchBits and 0x3f
                    } else {
                      ((switchBits and 0x3f) shl 8) or bitmapData.z()
                    }
                    val color = if ((switchBits and 0x80) == 0) palette[0] else palette[bitmapData.z()]
                    next = runLength + index
                    Arrays.fill(argb, index, next, color)
                  }
                  index = next
                }
                val bitmap = Bitmap.createBitmap(argb, cueBuilder.h, cueBuilder.i, Bitmap.Config.ARGB_8888)
                val x = cueBuilder.f.toFloat()
                val planeWidth = cueBuilder.d.toFloat()
                val y = cueBuilder.g.toFloat()
                val planeHeight = cueBuilder.e.toFloat()
                // Position and size are fractions of the plane; for example, x=96 on a 1920-wide
                // plane gives 0.05.
                val width = cueBuilder.h / planeWidth
                val height = cueBuilder.i / planeHeight
                cue = c1.Cue(null, null, null, bitmap, y / planeHeight, 0, 0, x / planeWidth, 0,
                  Int.MIN_VALUE, -3.4028235E38f, width, height, false, -16777216,
                  Int.MIN_VALUE, 0.0f, 0)
              }
              // State is cleared after every end section, whether or not a cue was built, so the
              // next display set starts empty.
              cueBuilder.d = 0
              cueBuilder.e = 0
              cueBuilder.f = 0
              cueBuilder.g = 0
              cueBuilder.h = 0
              cueBuilder.i = 0
              bitmapData.J(0)
              cueBuilder.c = false
            }
            // Always resumes at the section's declared end, which skips any bytes the handler
            // above did not read.
            buffer.M(nextSectionPosition)
          }
          if (cue != null) {
            cues.add(cue)
          }
        }
        // Start and end are left unset, so the caller decides the cue timing.
        output.accept(c3.CuesWithTiming(util.LongArrays.TIME_UNSET, util.LongArrays.TIME_UNSET, cues))
      }
      else -> {
        val buffer = primary as d1.ParsableByteArray
        buffer.K(bs, offset + length)
        buffer.M(offset)
        val inflatedBuffer = secondary as d1.ParsableByteArray
        val cueBuilder = tertiary as k3.a_2
        if (quaternary == null) {
          quaternary = Inflater()
        }
        if (d1.MediaUtil.maybeInflate(buffer, inflatedBuffer, quaternary as Inflater)) {
          buffer.K(inflatedBuffer.a, inflatedBuffer.c)
        }
        // Per-packet state is cleared: the colours-set flag, the display area and both field
        // offsets (-1 means not seen).
        cueBuilder.c = false
        cueBuilder.g = null
        cueBuilder.h = -1
        cueBuilder.i = -1
        val size = buffer.a()
        var cue: c1.Cue? = null
        // The first 16-bit value must equal the whole packet size; size is taken before that read,
        // so it counts the 2 length bytes too.
        if (size >= 2 && buffer.G() == size) {
          if (cueBuilder.d == null) {
            d1.MediaLog.w("VobsubParser", "Skipping SPU (no palette)")
          } else if (!cueBuilder.b) {
            d1.MediaLog.w("VobsubParser", "Skipping SPU (no plane)")
          } else {
            // base is the packet's first byte; the next 16-bit value is the offset from base to
            // the first control sequence.
            val base = buffer.b - 2
            buffer.M(buffer.G() + base)
            var hasNext: Boolean
            // walk the chain of control sequences
            do {
              if (buffer.a() < 4) {
                hasNext = false
              } else {
                // Each control sequence has 2 skipped bytes, then the offset of the next sequence;
                // a sequence pointing to itself, or past the data, is the last.
                val position = buffer.b
                buffer.N(2)
                val nextOffset = buffer.G() + base
                hasNext = nextOffset != position && nextOffset < buffer.c
                val end = if (hasNext) nextOffset else buffer.c
                var parsing = true
                while (buffer.b < end && parsing) {
                  val colors = cueBuilder.a
                  val command = buffer.z()
                  parsing = when (command) {
                    0, 1, 2 -> true
                    3 -> if (buffer.a() < 2) {
                      d1.MediaLog.w("VobsubParser", "Incomplete color command")
                      false
                    } else {
                      val first = buffer.z()
                      val second = buffer.z()
                      // The first byte's high nibble goes to colors[3] and its low nibble to
                      // colors[2]; the second byte fills colors[1] and colors[0] the same way.
                      colors[3] = k3.a_2.a(first shr 4, cueBuilder.d)
                      colors[2] = k3.a_2.a(first and 0xf, cueBuilder.d)
                      colors[1] = k3.a_2.a(second shr 4, cueBuilder.d)
                      colors[0] = k3.a_2.a(second and 0xf, cueBuilder.d)
                      cueBuilder.c = true
                      true
                    }
                    4 -> if (buffer.a() < 2) {
                      d1.MediaLog.w("VobsubParser", "Incomplete alpha command")
                      false
                    } else if (!cueBuilder.c) {
                      d1.MediaLog.w("VobsubParser", "Ignoring alpha command before color command")
                      false
                    } else {
                      val first = buffer.z()
                      val second = buffer.z()
                      colors[3] = k3.a_2.c(colors[3], first shr 4)
                      colors[2] = k3.a_2.c(colors[2], first and 0xf)
                      colors[1] = k3.a_2.c(colors[1], second shr 4)
                      colors[0] = k3.a_2.c(colors[0], second and 0xf)
                      true
                    }
                    5 -> if (buffer.a() < 6) {
                      d1.MediaLog.w("VobsubParser", "Incomplete area command")
                      false
                    } else {
                      val b1Value = buffer.z()
                      val b2Value = buffer.z()
                      val b3Value = buffer.z()
                      val b4Value = buffer.z()
                      val b5Value = buffer.z()
                      val b6Value = buffer.z()
                      // Six bytes hold four 12-bit values: left, right, top and bottom. Right and
                      // bottom are inclusive, hence the +1. For example, bytes 00 02 CF give left
                      // 0 and right edge 720.
                      cueBuilder.g = Rect((b1Value shl 4) or (b2Value shr 4), (b4Value shl 4) or (b5Value shr 4),
                        (((b2Value and 0xf) shl 8) or b3Value) + 1, (((b5Value and 0xf) shl 8) or b6Value) + 1)
                      true
                    }
                    6 -> if (buffer.a() < 4) {
                      d1.MediaLog.w("VobsubParser", "Incomplete offsets command")
                      false
                    } else {
                      // The two offsets give the start of the pixel data for each field; the
                      // decoder later moves the buffer to them.
                      cueBuilder.h = buffer.G()
                      cueBuilder.i = buffer.G()
                      true
                    }
                    // 255 ends the command list of the current control sequence.
                    255 -> false
                    else -> {
                      a1.LogHelper.warn("Unrecognized command: ", command, "VobsubParser")
                      false
                    }
                  }
                }
                if (hasNext) {
                  buffer.M(nextOffset)
                }
              }
            } while (hasNext)
          }
          if (cueBuilder.d != null && cueBuilder.b && cueBuilder.c) {
            val area = cueBuilder.g
            // An area smaller than 2×2 or a missing field offset gives no cue, and an empty list
            // is sent instead.
            if (area != null && cueBuilder.h != -1 && cueBuilder.i != -1 && area.width() >= 2 && area.height() >= 2) {
              val bounds = cueBuilder.g
              val width = bounds.width()
              val argb = IntArray(bounds.height() * width)
              val bitReader = d1.ParsableBitArray()
              buffer.M(cueBuilder.h)
              bitReader.o(buffer)
              cueBuilder.b(bitReader, true, bounds, argb)
              buffer.M(cueBuilder.i)
              bitReader.o(buffer)
              cueBuilder.b(bitReader, false, bounds, argb)
              val bitmap = Bitmap.createBitmap(argb, bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888)
              // Scaled against the IDX size, so left 72 with a width of 720 gives 0.1.
              val left = bounds.left.toFloat() / cueBuilder.e
              val top = bounds.top.toFloat() / cueBuilder.f
              val relativeWidth = bounds.width().toFloat() / cueBuilder.e
              val relativeHeight = bounds.height().toFloat() / cueBuilder.f
              cue = c1.Cue(null, null, null, bitmap, top, 0, 0, left, 0, Int.MIN_VALUE,
                -3.4028235E38f, relativeWidth, relativeHeight, false, -16777216, Int.MIN_VALUE, 0.0f, 0)
            }
          }
        }
        val cues = if (cue != null) {
          m6.ImmutableList.of(cue)
        } else {
          m6.ImmutableList.EMPTY_ARRAY
          RegularImmutableList.EMPTY
        }
        // Unlike the type 4 branch, the second timing value is the fixed 5000000 instead of
        // TIME_UNSET.
        output.accept(c3.CuesWithTiming(util.LongArrays.TIME_UNSET, 5000000L, cues))
      }
    }
  }

  fun addToActiveSet(newState: u0.FragmentStateManager) {
    val fragment = newState.fragment
    val who = fragment.who
    val map = primary as HashMap<String?, u0.FragmentStateManager?>
    // Keys are fragment who strings; if the key already has a non-null state, the new one is
    // ignored and the first stays.
    if (map[who] != null) return
    map[fragment.who] = newState
    if (u0.FragmentManager.isLoggingEnabled(2)) {
      Log.v("FragmentManager", "Added fragment to active set $fragment")
    }
  }

  fun removeFromActiveSet(newState: u0.FragmentStateManager) {
    val map = primary as HashMap<String?, u0.FragmentStateManager?>
    val fragment = newState.fragment
    // Retained fragments are also removed from the retained set kept in quaternary.
    if (fragment.retainInstance) {
      (quaternary as u0.RetainedFragments).removeRetainedFragment(fragment)
    }
    // The entry is replaced with null instead of removed, and only if the map still holds this
    // exact state; getActiveFragments then reports null for that key.
    if (map[fragment.who] === newState && map.put(fragment.who, null) != null && u0.FragmentManager.isLoggingEnabled(2)) {
      Log.v("FragmentManager", "Removed fragment from active set $fragment")
    }
  }

  /**
   * The first pass keeps fonts that are not already available locally, the second drops those with
   * a malformed URL, and the third reuses or refetches cache entries and starts downloads.
   */
  fun downloadMissingFonts(fonts: Collection<*>) {
    val sources = fonts.map { (it as PaywallFont).source }
    val fontSources = sources.filterIsInstance<DownloadableFont>()
    // fonts that are neither bundled as resources nor present in the asset folders
    val missing = ArrayList<DownloadableFont>()
    for (font in fontSources) {
      // Only fonts for which fontDownload yields Success are considered at all; other results are
      // neither checked nor downloaded.
      if (b1.j_2.fontDownload(font) is u9.Success) {
        val context = primary as Context
        var name = font.name
        // An empty name skips the local checks, so the font is always counted as missing.
        if (name.length != 0) {
          if ((quaternary as Set<*>).contains(name) ||
            context.resources.getIdentifier(name, "font", context.packageName) != 0) {
            continue
          }
          if (!name.endsWith(".ttf")) {
            // Asset files are matched by exact name with a .ttf suffix; for example, "Inter" is
            // searched as "Inter.ttf" in fonts and then public/assets.
            name = name + ".ttf"
          }
          var found: String? = null
          for (dir in tertiary as List<String>) {
            val assets = context.resources.assets.list(dir)
            var path: String? = null
            if (assets != null) {
              var match: String? = null
              for (asset in assets) {
                if (asset == name) {
                  match = asset
                  break
                }
              }
              if (match != null) {
                path = dir + "/" + match
              }
            }
            if (path != null) {
              found = path
              break
            }
          }
          if (found != null) {
            continue
          }
        }
        missing.add(font)
      }
    }
    val valid = ArrayList<DownloadableFont>()
    for (font in missing) {
      try {
        URL(font.url)
      } catch (e: MalformedURLException) {
        b8.SdkLogger.INSTANCE.error("Malformed URL for font: " + font.name + ". Skipping download.", e)
        continue
      }
      valid.add(font)
    }
    for (font in valid) {
      val cache = secondary as h9.FontCache
      // fontDownload is called a second time here, so the request used for the cache lookup comes
      // from this call and not from the first pass.
      val result = b1.j_2.fontDownload(font)
      if (result is u9.Success) {
        val request = result.value as n9.FontDownloadRequest
        // A font is found in two steps: request to family name, then family name to cached entry;
        // both reads happen under the cache lock.
        val cached = synchronized(cache.lock) {
          val key = (cache.familyByRequest as LinkedHashMap<Any?, Any?>)[request] as String?
          (cache.fontsByFamily as LinkedHashMap<Any?, Any?>)[key]
        }
        if (cached != null) {
          val entry = cached as h9.CachedFont
          // A cache entry is trusted only if every one of its files still exists on disk.
          if (entry.files.all { (it as h9.FontFile).file.exists() }) {
            continue
          }
          val level = q7.LogPriority.WARN
          val logger = b8.SdkLogger.INSTANCE
          if (purchases.LogConfig.level.compareTo(level) <= 0) {
            logger.warn(p7.LogFormat.tag(level, StringBuilder("[Purchases] - ")),
              "Cached font files missing for " + entry.family + ", re-downloading")
          }
          // drop the stale cache entry so that the font gets fetched again
          synchronized(cache.lock) {
            val byName = cache.fontsByFamily as LinkedHashMap<Any?, Any?>
            // The entry is removed only if the family still maps to the same object; every request
            // mapping that points at that family is dropped with it.
            if (byName[entry.family] === cached) {
              byName.remove(entry.family)
              val iterator = (cache.familyByRequest as LinkedHashMap<Any?, Any?>).entries.iterator()
              while (iterator.hasNext()) {
                val mapEntry = iterator.next()
                if (mapEntry.value == entry.family) {
                  iterator.remove()
                }
              }
            }
          }
        }
        val id = request.id
        val url = request.url
        (cache.scope as CoroutineScope).launch(block = h9.FontDownload(cache, id, url, request, null) as suspend CoroutineScope.() -> Unit)
        continue
      }
      // A result that is neither Success nor Failure calls a1.r_2.p() and stops the loop, so no
      // later fonts are processed.
      if (result !is u9.Failure) {
        a1.r_2.p()
        break
      }
      b8.SdkLogger.INSTANCE.error(result.message as String, null)
    }
  }

  /**
   * Shares the instance lock with appendEvent and removeEvents, so the file check and the start of
   * the read cannot interleave with writes.
   */
  @Synchronized
  fun readEvents(callback: ob.ValueFunction) {
    if (quaternary != null) {
      val file = (primary as app.files.FileStore).fileFor(secondary as String)
      // Events are read only when quaternary is set and the file is non-empty. Otherwise the
      // callback gets an empty sequence at once.
      if (file.exists() && file.length() != 0L) {
        (primary as app.files.FileStore).read(secondary as String, b9.HelperCallback(callback, this))
        return
      }
    }
    callback.apply(emptySequence<Any?>())
  }

  @Throws(GeneralSecurityException::class)
  fun registerParser(parser: ParametersParserEntry) {
    // Parsers are keyed by serialization class plus object identifier; registering an equal parser
    // again changes nothing.
    val index = ParserIndex(ProtoParametersSerialization::class.java, parser.objectIdentifier)
    val parsers = secondary as HashMap<ParserIndex, ParametersParserEntry>
    if (parsers.containsKey(index)) {
      val existing = parsers[index]!!
      if (existing == parser && parser == existing) {
        return
      }
      // A different parser for a key that is already taken is passed to o7.g_2.p and is not
      // stored; the existing entry stays.
      o7.g_2.p(index, "Attempt to register non-equal parser for already existing object of type: ")
      return
    }
    parsers[index] = parser
  }

  @Throws(GeneralSecurityException::class)
  fun registerKeyParser(parser: KeyParserEntry) {
    // Same rules as registerParser, but for key parsers, which live in quaternary.
    val index = ParserIndex(registry.ProtoKeySerialization::class.java, parser.objectIdentifier)
    val parsers = quaternary as HashMap<ParserIndex, KeyParserEntry>
    if (parsers.containsKey(index)) {
      val existing = parsers[index]!!
      if (existing == parser && parser == existing) {
        return
      }
      o7.g_2.p(index, "Attempt to register non-equal parser for already existing object of type: ")
      return
    }
    parsers[index] = parser
  }

  // runs initialize() at most once, guarded by the mutex
  suspend fun runOnce() {
    val completion = secondary as CompletableDeferred<Unit>
    // A fast check without the lock; the check is repeated under the mutex, so two callers cannot
    // both run initialize().
    if (completion.isCompleted) {
      return
    }
    val mutex = primary as kotlinx.coroutines.sync.Mutex
    mutex.lock()
    try {
      if (!(secondary as CompletableDeferred<Unit>).isCompleted) {
        // If initialize() throws, the deferred stays incomplete and the mutex is still released,
        // so a later call tries again.
        initialize()
        (secondary as CompletableDeferred<Unit>).complete(Unit)
      }
    } finally {
      mutex.unlock()
    }
  }

  fun selectBaseUrl(baseUrls: List<*>): l1.BaseUrl? {
    val cache = tertiary as HashMap<List<Pair<*, *>>, l1.BaseUrl>
    val candidates = filterExcluded(baseUrls)
    // With zero candidates the result is null, and with one it is that URL, with no random choice.
    if (candidates.size < 2) {
      return m6.Iterables.getFirst(candidates, null) as l1.BaseUrl?
    }
    Collections.sort(candidates, a2.BaseUrlComparator(11))
    val samePriority = ArrayList<Pair<*, *>>()
    // Leading candidates after the sort that share the first candidate's priority form the group;
    // each is recorded as a (service location, weight) pair.
    val priority = candidates[0].priority
    var index = 0
    while (index < candidates.size) {
      val url = candidates[index]
      if (priority == url.priority) {
        samePriority.add(Pair(url.serviceLocation, url.weight))
        index++
        continue
      }
      // When the first priority has a single URL, it is returned directly; a group that covers
      // every candidate ends the loop without this check.
      if (samePriority.size == 1) {
        return candidates[0]
      }
      break
    }
    // The pair list is the cache key, so the same group keeps getting the same pick until the
    // cache entry is replaced.
    val cached = cache[samePriority]
    if (cached == null) {
      // weighted random pick among the candidates of the lowest priority
      val group = candidates.subList(0, samePriority.size)
      var totalWeight = 0
      for (k in 0 until group.size) {
        totalWeight += group[k].weight
      }
      // nextInt returns 0..total-1, and the first candidate whose running weight exceeds it wins.
      // For example, weights 1 and 3 give 0 to the first and 1..3 to the second.
      val randomWeight = (quaternary as Random).nextInt(totalWeight)
      var accumulated = 0
      var selected: l1.BaseUrl? = null
      for (candidate in group) {
        accumulated += candidate.weight
        if (randomWeight < accumulated) {
          selected = candidate
          break
        }
      }
      if (selected == null) {
        selected = m6.Iterables.getLast(group) as l1.BaseUrl
      }
      cache[samePriority] = selected
      return selected
    }
    return cached
  }

  fun send(message: Serializable?, callback: qa.Reply?) {
    (primary as qa.BinaryMessenger).send(secondary as String, (tertiary as codecs.MessageCodec).encodeMessage(message),
      if (callback == null) null else qa.IncomingReplyHandler(this, 0, callback))
  }

  @Throws(GeneralSecurityException::class)
  fun setIvSize(size: Int) {
    // Only 12- or 16-byte IVs are accepted; anything else throws and leaves the previous value in
    // secondary.
    if (size != 12 && size != 16) {
      throw GeneralSecurityException(String.format(
        "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", size))
    }
    secondary = size
  }

  fun resetIvSizeDefault() {
    secondary = 12
  }

  @Throws(InvalidAlgorithmParameterException::class)
  fun setKeySize(size: Int) {
    // AES allows 128-, 192- and 256-bit keys, so only 16, 24 or 32 bytes are stored in primary.
    if (size == 16 || size == 24 || size == 32) {
      primary = size
    } else {
      throw InvalidAlgorithmParameterException(String.format(
        "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", size))
    }
  }

  fun setMessageHandler(handler: codecs.MessageHandler?) {
    val channel = secondary as String
    val taskQueue = quaternary as h8.c_2?
    val messenger = primary as qa.BinaryMessenger
    // A null handler unregisters the channel; when a task queue is kept in quaternary, incoming
    // messages are handled on it.
    if (taskQueue != null) {
      messenger.setMessageHandler(channel, if (handler != null) app.keyset.KeysetManager(registry.MessageChannel(messenger, channel, tertiary as codecs.MessageCodec), handler, 11, false) else null, taskQueue)
      return
    }
    messenger.setMessageHandler(channel, if (handler != null) app.keyset.KeysetManager(registry.MessageChannel(messenger, channel, tertiary as codecs.MessageCodec), handler, 11, false) else null)
  }

  fun putSavedState(who: String, state: Bundle?): Bundle? {
    val saved = secondary as HashMap<String, Bundle>
    // A null state deletes the saved Bundle; both paths return the Bundle previously stored for
    // that who, or null.
    if (state != null) {
      return saved.put(who, state)
    }
    return saved.remove(who)
  }

  fun setRenderer() {
    tertiary = 16
  }

  @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, BadPaddingException::class,
    IllegalBlockSizeException::class)
  override fun a(plaintext: ByteArray): ByteArray {
    // A fresh random 12-byte IV on each call keeps IVs from repeating under the same key, which
    // GCM requires.
    val iv = ByteArray(12)
    (tertiary as SecureRandom).nextBytes(iv)
    val gcmSpec = GCMParameterSpec(128, iv)
    val cipher = secondary as Cipher
    // Mode 1 is Cipher.ENCRYPT_MODE with a 128-bit tag, so GCM adds 16 tag bytes to the
    // ciphertext.
    cipher.init(1, quaternary as SecretKeySpec, gcmSpec)
    val encrypted = cipher.doFinal(plaintext)
    // Output is the IV followed by ciphertext and tag; for example, 10 plaintext bytes give 12 +
    // 10 + 16 = 38 bytes.
    val result = ByteArray(encrypted.size + 12)
    System.arraycopy(iv, 0, result, 0, 12)
    System.arraycopy(encrypted, 0, result, 12, encrypted.size)
    return result
  }

  override fun b(context: Context) {
    // Only the wrapped key is deleted from preferences; the key already loaded into quaternary
    // stays usable on this instance.
    context.getSharedPreferences(primary as String, 0).edit().remove(KEY_NAME).apply()
  }

  override fun c(result: Any?) {
    when (type) {
      14 -> {
        // The type 14 branch finishes a biometric-to-biometric migration after a second
        // authentication, with progress logged as steps 4 to 8.
        n7.AuthenticationChecks.requireResult(result)
        val data = primary as HashMap<String, String>
        val migration = quaternary as n7.BiometricMigration
        val callback = migration.callback
        val plugin = migration.plugin
        try {
          Log.d("FlutterSecureStorage", "Step 4/8: Initializing current biometric cipher...")
          val config = migration.config
          val prefs = migration.values
          val context = plugin.context
          // Data is re-encrypted before the backup is deleted, and markers are updated after that,
          // so a failure before the deletion step still leaves the backup. plugin.storageCipher is switched
          // only after every step has passed.
          val newCipher = plugin.ciphers.createStorageCipher(plugin.context, secondary as Cipher)
          if (data.isEmpty()) {
            Log.i("FlutterSecureStorage", "Step 5/8: No data to encrypt, skipping...")
          } else {
            Log.d("FlutterSecureStorage", "Step 5/8: Encrypting all data with current biometric cipher...")
            n7.SecureStorage.storeEncrypted(data, prefs, newCipher)
          }
          Log.d("FlutterSecureStorage", "Step 6/8: Deleting backup after successful re-encryption...")
          android.support.v4.media.session.b_2.V(prefs, migration.backupPrefix, config, plugin.config.valuePrefix)
          Log.d("FlutterSecureStorage", "Step 7/8: Updating algorithm markers to current...")
          plugin.saveAlgorithms(config)
          Log.d("FlutterSecureStorage", "Step 8/8: Deleting old biometric AES key from Android KeyStore...")
          // Deleting the old key is best effort: a failure is only logged, and the migration still
          // reports success.
          if (plugin.ciphers.hasKeystoreKey() && plugin.config.isBiometric()) {
            try {
              plugin.ciphers.savedKeyCipher(context).deleteKey()
              (tertiary as o7.f_2).b(context)
              Log.d("FlutterSecureStorage", "Old key deleted from KeyStore")
            } catch (e: Exception) {
              Log.w("FlutterSecureStorage", "Failed to delete old key from KeyStore (may not exist)", e)
            }
          }
          plugin.storageCipher = newCipher
          Log.i("FlutterSecureStorage",
            "Biometric\u2192Biometric migration WITH BACKUP completed! Data now uses new biometric cipher.")
          Log.i("FlutterSecureStorage", "Migrated " + data.size + " data items with new biometric algorithm.")
          callback.c(null)
        } catch (e: Exception) {
          Log.e("FlutterSecureStorage", "Failed to complete migration after second authentication", e)
          // Any failure in steps 4 to 8 is reported to the migration callback, and storageCipher
          // stays unchanged.
          callback.o(e)
        }
      }
      15 -> {
        n7.AuthenticationChecks.requireResult(result)
        val options = primary as n7.StorageOptions
        val plugin = quaternary as n7.SecureStorage
        try {
          val context = plugin.context
          val cipher = secondary as Cipher
          val values = options.options
          val namespace = options.namespace()
          // options pointing at the previous storage location of the key
          val oldOptions: n7.StorageOptions
          // The old location is the same options with the namespace toggled: removed if present
          // now, or added if absent.
          if (options.hasNamespace()) {
            val map = HashMap(values)
            map.remove("storageNamespace")
            oldOptions = n7.StorageOptions(map)
          } else {
            val map = HashMap(values)
            map.put("storageNamespace", namespace)
            oldOptions = n7.StorageOptions(map)
          }
          val stored = context.getSharedPreferences(oldOptions.preferencesName(), 0).getString(KEY_NAME, null)
          if (stored == null) {
            throw Exception("No biometric app key found to recover")
          }
          // The authenticated cipher unwraps the key stored at the old location.
          val keyBytes = cipher.doFinal(Base64.decode(stored, 0))
          val newCipher = o7.KeyCipherAlgorithm.AES_GCM_NoPadding.keyCipher.create(context, options).wrap(context)
          // A new key cipher is created for the current options, and the next step receives it
          // together with the unwrapped key bytes after another authentication.
          plugin.authenticate(newCipher, n7.f_2(this, newCipher, keyBytes, 0))
        } catch (e: Exception) {
          Log.e("FlutterSecureStorage", "Failed to decrypt biometric app key during relocation", e)
          (tertiary as a6.RelocationCallback).o(e)
        }
      }
      else -> {
        result as Void?
        Log.i("FlutterSecureStorage", "Data migration completed successfully!")
        // Success clears the migration-pending marker for this config before telling the callback.
        n7.SecureStorage.clearMigrationPending(primary as i5.StorageConfig)
        (secondary as n7.StorageCallback).c(null)
      }
    }
  }

  @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, BadPaddingException::class,
    IllegalBlockSizeException::class)
  override fun d(data: ByteArray): ByteArray {
    val iv = ByteArray(12)
    // The first 12 bytes are taken as the IV, matching a(); input shorter than 12 bytes makes the
    // copy throw.
    System.arraycopy(data, 0, iv, 0, 12)
    val body = ByteArray(data.size - 12)
    System.arraycopy(data, 12, body, 0, body.size)
    val gcmSpec = GCMParameterSpec(128, iv)
    val cipher = secondary as Cipher
    // Mode 2 is Cipher.DECRYPT_MODE; a wrong key or changed data fails the tag check and throws
    // AEADBadTagException, a BadPaddingException.
    cipher.init(2, quaternary as SecretKeySpec, gcmSpec)
    return cipher.doFinal(body)
  }

  fun addFragment(fragment: u0.Fragment) {
    val added = tertiary as ArrayList<u0.Fragment>
    // The duplicate check runs outside the lock, and the add runs inside it, on the same list
    // monitor that getAddedFragments uses when copying.
    if (!added.contains(fragment)) {
      synchronized(added) {
        added.add(fragment)
      }
      fragment.added = true
      return
    }
    // A fragment already in the list is passed to a1.r_2.n instead of being added twice.
    a1.r_2.n(fragment, "Fragment already added: ")
  }

  @Synchronized
  fun appendEvent(event: u9.TrackedEvent) {
    val file = primary as app.files.FileStore
    val fileName = secondary as String
    val builder = StringBuilder()
    val serializer = tertiary as ob.ValueFunction?
    var line: String? = null
    if (serializer != null) {
      // Falls back to toString() when there is no serializer or it returns null.
      line = serializer.apply(event) as String?
    }
    if (line == null) {
      line = event.toString()
    }
    // Each event is written as one line, so removeEvents counts events by lines; this holds only
    // while event text has no newline of its own.
    file.append(fileName, builder.append(line).append('\n').toString())
  }

  fun filterExcluded(baseUrls: List<*>): ArrayList<l1.BaseUrl> {
    val now = SystemClock.elapsedRealtime()
    val excludedUrls = primary as HashMap<Any?, Any?>
    // Values are SystemClock.elapsedRealtime() deadlines; entries that are due are purged before
    // filtering.
    removeExpiredEntries(now, excludedUrls)
    val excludedPriorities = secondary as HashMap<Any?, Any?>
    removeExpiredEntries(now, excludedPriorities)
    val result = ArrayList<l1.BaseUrl>()
    for (i in 0 until baseUrls.size) {
      val url = baseUrls[i] as l1.BaseUrl
      // A URL is left out if either its service location or its priority is still excluded.
      if (!excludedUrls.containsKey(url.serviceLocation) && !excludedPriorities.containsKey(url.priority)) {
        result.add(url)
      }
    }
    return result
  }

  override fun get(): Any {
    // Each call reads the four providers and builds a new type 27 instance from their values.
    val executor = (primary as bb.Provider).get() as Executor
    val backend = (secondary as bb.Provider).get() as v4.EventStore
    val scheduler = (tertiary as n7.f_2).get() as n7.f_2
    val store = (quaternary as bb.Provider).get() as v4.EventStore
    return SecureStoreHelper(executor, backend, scheduler, store, 27)
  }

  fun buildSpannable(): SpannableString? {
    if (primary as String? == null) {
      return null
    }
    val string = SpannableString(primary as String)
    val attributes = secondary as List<*>?
    if (attributes != null) {
      for (item in attributes) {
        val attribute = item as io.flutter.view.StringAttribute
        // Kind 0 adds a verbatim TtsSpan and kind 1 a LocaleSpan over the attribute's range; other
        // kinds are skipped.
        val kind = q0.AttributeKindSwitchMap.caseOf(attribute.type)
        if (kind != 0) {
          if (kind != 1) {
            continue
          }
          val locale = Locale.forLanguageTag((attribute as io.flutter.view.LocaleStringAttribute).locale)
          string.setSpan(LocaleSpan(locale), attribute.start, attribute.end, 0)
          continue
        }
        string.setSpan(TtsSpan.Builder<TtsSpan.Builder<*>>("android.type.verbatim").build(), attribute.start, attribute.end, 0)
      }
    }
    val url = quaternary as String?
    if (url != null && !url.isEmpty()) {
      string.setSpan(URLSpan(quaternary as String), 0, (primary as String).length, 0)
    }
    val language = tertiary as String?
    if (language != null && !language.isEmpty()) {
      val locale = Locale.forLanguageTag(tertiary as String)
      string.setSpan(LocaleSpan(locale), 0, (primary as String).length, 0)
    }
    return string
  }

  @Throws(GeneralSecurityException::class)
  fun buildHmacParameters(): b7.HmacParams? {
    val keySize = primary as Int?
    if (keySize == null) {
      o7.g_2.l("key size is not set")
      return null
    }
    if (secondary as Int? == null) {
      o7.g_2.l("tag size is not set")
      return null
    }
    if (tertiary as HmacParameters.HashType? == null) {
      o7.g_2.l("hash type is not set")
      return null
    }
    if (quaternary as HmacParameters.Variant? == null) {
      o7.g_2.l("variant is not set")
      return null
    }
    // The four null checks return null first; the size checks that follow throw instead.
    if (keySize < 16) {
      throw InvalidAlgorithmParameterException(String.format(
        "Invalid key size in bytes %d; must be at least 16 bytes", primary as Int?))
    }
    val tagSize = secondary as Int
    val hashType = tertiary as HmacParameters.HashType
    if (tagSize < 10) {
      throw GeneralSecurityException(String.format(
        "Invalid tag size in bytes %d; must be at least 10 bytes", tagSize))
    }
    // The tag cannot be longer than the hash output: 20 bytes for SHA1, 28 for SHA224, 32 for
    // SHA256, 48 for SHA384 and 64 for SHA512. For example, SHA256 with a 33-byte tag throws.
    if (hashType === HmacParameters.HashType.SHA1) {
      if (tagSize > 20) {
        throw GeneralSecurityException(String.format(
          "Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSize))
      }
    } else if (hashType === HmacParameters.HashType.SHA224) {
      if (tagSize > 28) {
        throw GeneralSecurityException(String.format(
          "Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSize))
      }
    } else if (hashType === HmacParameters.HashType.SHA256) {
      if (tagSize > 32) {
        throw GeneralSecurityException(String.format(
          "Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSize))
      }
    } else if (hashType === HmacParameters.HashType.SHA384) {
      if (tagSize > 48) {
        throw GeneralSecurityException(String.format(
          "Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSize))
      }
    } else {
      // Any hash type outside those five makes the method return null.
      if (hashType !== HmacParameters.HashType.SHA512) {
        o7.g_2.l("unknown hash type; must be SHA256, SHA384 or SHA512")
        return null
      }
      if (tagSize > 64) {
        throw GeneralSecurityException(String.format(
          "Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSize))
      }
    }
    return b7.HmacParams(primary as Int?, secondary as Int?, quaternary as HmacParameters.Variant, tertiary as HmacParameters.HashType)
  }

  fun buildAesCtrHmacKey(): s6.AesCtrHmacAeadKey? {
    val parameters = primary as s6.AesCtrHmacAeadParameters?
    if (parameters == null) {
      o7.g_2.l("Cannot build without parameters")
      return null
    }
    val aesKey = secondary as a1.SecretKeyBytes?
    val hmacKey = tertiary as a1.SecretKeyBytes?
    if (aesKey == null || hmacKey == null) {
      o7.g_2.l("Cannot build without key material")
      return null
    }
    // Each key's byte length must equal the size the parameters declare, or the method returns
    // null.
    if (parameters.aesKeySizeBytes != (aesKey.bytes as com.google.crypto.tink.util.Bytes).size()) {
      o7.g_2.l("AES key size mismatch")
      return null
    }
    if (parameters.hmacKeySizeBytes != (hmacKey.bytes as com.google.crypto.tink.util.Bytes).size()) {
      o7.g_2.l("HMAC key size mismatch")
      return null
    }
    // An ID must be present exactly when the parameters require one; both mismatches return null.
    if (parameters.hasIdRequirement() && quaternary as Int? == null) {
      o7.g_2.l("Cannot create key without ID requirement with parameters with ID requirement")
      return null
    }
    if (!(primary as s6.AesCtrHmacAeadParameters).hasIdRequirement() && quaternary as Int? != null) {
      o7.g_2.l("Cannot create key with ID requirement with parameters without ID requirement")
      return null
    }
    val variant = (primary as s6.AesCtrHmacAeadParameters).variant
    val outputPrefix: com.google.crypto.tink.util.Bytes
    // The variant selects the output prefix: empty for NO_PREFIX, legacyPrefix for CRUNCHY and
    // tinkPrefix for TINK, the latter two built from the ID.
    if (variant === s6.Variant.NO_PREFIX) {
      outputPrefix = OutputPrefixBytes.EMPTY
    } else if (variant === s6.Variant.CRUNCHY) {
      outputPrefix = OutputPrefixBytes.legacyPrefix(quaternary as Int?)
    } else {
      if (variant !== s6.Variant.TINK) {
        a1.r_2.k((primary as s6.AesCtrHmacAeadParameters).variant, "Unknown AesCtrHmacAeadParameters.Variant: ")
        return null
      }
      outputPrefix = OutputPrefixBytes.tinkPrefix(quaternary as Int?)
    }
    return s6.AesCtrHmacAeadKey(primary as s6.AesCtrHmacAeadParameters, secondary as a1.SecretKeyBytes, tertiary as a1.SecretKeyBytes, outputPrefix, quaternary as Int?)
  }

  fun buildParameters(): s6.AesGcmParameters? {
    // Checks run in the order key size, IV size, variant, tag size, and only the first missing one
    // is logged.
    val keySize = primary as Int?
    if (keySize != null) {
      if (secondary as Int? != null) {
        if (quaternary as s6.Variant? != null) {
          if (tertiary as Int? != null) {
            return s6.AesGcmParameters(keySize, secondary as Int?, tertiary as Int?, quaternary as s6.Variant)
          }
          o7.g_2.l("Tag size is not set")
        } else {
          o7.g_2.l("Variant is not set")
        }
      } else {
        o7.g_2.l("IV size is not set")
      }
    } else {
      o7.g_2.l("Key size is not set")
    }
    return null
  }

  fun buildParametersVariantFirst(): s6.AesEaxParameters? {
    // Same as buildParameters, except that the variant is checked before the IV size.
    val keySize = primary as Int?
    if (keySize != null) {
      if (quaternary as s6.Variant? != null) {
        if (secondary as Int? != null) {
          if (tertiary as Int? != null) {
            return s6.AesEaxParameters(keySize, secondary as Int?, tertiary as Int?, quaternary as s6.Variant)
          }
          o7.g_2.l("Tag size is not set")
        } else {
          o7.g_2.l("IV size is not set")
        }
      } else {
        o7.g_2.l("Variant is not set")
      }
    } else {
      o7.g_2.l("Key size is not set")
    }
    return null
  }

  @Synchronized
  fun removeEvents(count: Int) {
    (primary as app.files.FileStore).removeFirstLines(secondary as String, count, u9.DeleteEmptyEventsFile(this, 0))
  }

  override fun o(error: Exception) {
    when (type) {
      // A failed second authentication cancels the migration, and the cause is wrapped.
      14 -> {
        Log.e("FlutterSecureStorage", "Second biometric authentication failed for migration", error)
        (quaternary as n7.BiometricMigration).callback.o(Exception("Migration cancelled: Second biometric authentication failed", error))
      }
      15 -> {
        Log.e("FlutterSecureStorage", "Authentication failed while relocating biometric app key (old location)", error)
        (tertiary as a6.RelocationCallback).o(error)
      }
      else -> {
        val callback = secondary as n7.StorageCallback
        val config = primary as i5.StorageConfig
        Log.e("FlutterSecureStorage", "Data migration failed: " + error.message, error)
        val plugin = quaternary as n7.SecureStorage
        // With resetOnError, all data is deleted through deleteAll and the pending marker is
        // cleared; without it, the callback gets an error naming the algorithm change kept in
        // tertiary.
        if (plugin.config.resetOnError) {
          Log.w("FlutterSecureStorage", "resetOnError is enabled. Deleting all data as fallback...")
          plugin.deleteAll(config, callback)
          n7.SecureStorage.clearMigrationPending(config)
        } else {
          Log.e("FlutterSecureStorage", "Set resetOnError=true to automatically delete data after migration failure.")
          val message = p7.Strings.concat("Migration failed after algorithm change (", tertiary as String?,
            "). Enable resetOnError=true or call deleteAll().")
          callback.o(Exception(message, error))
        }
      }
    }
  }

  fun nextApiSource(): i8.ApiSource? {
    val sources = secondary as l8.BackendHosts
    while (true) {
      // A source with a malformed URL is passed to markBad() and the next one is requested. A null
      // source ends the search.
      val source = sources.next(l8.HostKind.API) ?: return null
      try {
        return i8.ApiSource(source, URL(source.host.url))
      } catch (e: MalformedURLException) {
        val level = q7.LogPriority.WARN
        val logger = b8.SdkLogger.INSTANCE
        if (purchases.LogConfig.level.compareTo(level) <= 0) {
          logger.warn(p7.LogFormat.tag(level, StringBuilder("[Purchases] - ")),
            "Skipping API source with malformed url " + source.host.url + ": " + e)
        }
        sources.markBad(source)
      }
    }
  }

  suspend fun initialize() {
    val store = quaternary as o0.FileDataStore
    val tasks = tertiary as List<*>?
    val data = if (tasks != null && !tasks.isEmpty()) {
      store.coordinator().runLocked(o0.StartTask(store, this, null)) as o0.Data
    } else {
      o0.FileDataStore.readData(store, false) as o0.Data
    }
    (quaternary as o0.FileDataStore).cache.update(data)
  }

  fun findActiveFragment(who: String): u0.Fragment? {
    // A who whose slot was set to null by removeFromActiveSet also gives null here.
    val state = (primary as HashMap<*, *>)[who] as u0.FragmentStateManager?
    if (state != null) {
      return state.fragment
    }
    return null
  }

  // searches the active fragments and, recursively, their child fragment managers
  fun findFragmentByWho(who: String): u0.Fragment? {
    for (value in (primary as HashMap<*, *>).values) {
      val state = value as u0.FragmentStateManager?
      if (state != null) {
        var fragment: u0.Fragment? = state.fragment
        // Checks each active fragment first, then searches its child manager's store, depth first
        // in map order.
        if (who != fragment!!.who) {
          fragment = fragment.childFragmentManager.fragmentStore.findFragmentByWho(who)
        }
        if (fragment != null) {
          return fragment
        }
      }
    }
    return null
  }

  override fun getCueReplacementBehavior(): Int {
    return 2
  }

  fun getActiveStates(): ArrayList<u0.FragmentStateManager> {
    val list = ArrayList<u0.FragmentStateManager>()
    // Skips null slots, so only states still active are returned.
    for (value in (primary as HashMap<*, *>).values) {
      val state = value as u0.FragmentStateManager?
      if (state != null) {
        list.add(state)
      }
    }
    return list
  }

  fun getActiveFragments(): ArrayList<u0.Fragment?> {
    val list = ArrayList<u0.Fragment?>()
    for (value in (primary as HashMap<*, *>).values) {
      val state = value as u0.FragmentStateManager?
      if (state != null) {
        list.add(state.fragment)
        continue
      }
      // Null slots are kept as null entries, so the list has one element per map key.
      list.add(null)
    }
    return list
  }

  fun getAddedFragments(): List<*> {
    val added = tertiary as ArrayList<*>
    // An empty list returns the shared immutable empty list; otherwise a copy is taken under the
    // list's lock, so callers can iterate while others add.
    if (added.isEmpty()) {
      return Collections.EMPTY_LIST
    }
    synchronized(added) {
      return ArrayList(added)
    }
  }

  fun getOutputFile(context: Context): File {
    // mapLibraryName turns "flutter" into the platform file name, "libflutter.so" on Android, and
    // getDir creates the app's "lib" directory if needed.
    val libName = System.mapLibraryName("flutter")
    val libDir = context.getDir("lib", 0)
    return File(libDir, libName)
  }

  companion object {
    /**
     * The preference key under which the wrapped AES key is stored; both the type 19 constructor
     * and b() use it.
     */
    private const val KEY_NAME = "BVGhpcyBpcyB0aGUga2V5IGZvciBhIHNlY3VyZSBzdG9yYWdlIEFFUyBLZXkK"

    @JvmStatic
    fun removeExpiredEntries(now: Long, map: HashMap<Any?, Any?>) {
      // Keys are collected first and removed afterwards, so the map is not changed while its
      // entries are being iterated. An entry whose deadline equals now counts as expired.
      val expired = ArrayList<Any?>()
      for (entry in map.entries) {
        if ((entry.value as Long) <= now) {
          expired.add(entry.key)
        }
      }
      for (key in expired) {
        map.remove(key)
      }
    }

    @JvmStatic
    fun enqueueOperation(operation: b8.BackendCall, dispatcher: SharedHolder, request: b8.CallDelay) {
      val executor = dispatcher.executor as ExecutorService
      // The shutdown flag is read under the executor's monitor; a closed dispatcher logs an error
      // and drops the operation.
      val shutdown = synchronized(executor) {
        executor.isShutdown
      }
      if (shutdown) {
        b8.SdkLogger.INSTANCE.error("Enqueuing operation in closed dispatcher.", null)
        return
      }
      dispatcher.enqueue(operation, request)
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun collectProductIds(json: JSONObject): LinkedHashSet<String> {
      val offerings = json.getJSONArray("offerings")
      // A LinkedHashSet keeps ids in first-seen order and drops duplicates across offerings.
      val ids = LinkedHashSet<String>()
      for (i in 0 until offerings.length()) {
        val packages = offerings.getJSONObject(i).getJSONArray("packages")
        for (j in 0 until packages.length()) {
          // optString gives "" for a missing field, and blank ids are skipped; a missing
          // "offerings" or "packages" array throws JSONException.
          var id: String? = packages.getJSONObject(j).optString("platform_product_identifier")
          if (id.isNullOrBlank()) {
            id = null
          }
          if (id != null) {
            ids.add(id)
          }
        }
      }
      return ids
    }
  }
}
