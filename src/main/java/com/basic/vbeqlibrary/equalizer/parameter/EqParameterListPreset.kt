/*
 * Stores a named list of equalizer parameters as a Room entity that can also be passed in a
 * Parcel. The constructor and setData keep a lookup map from each parameter's cutoff frequency in
 * step with the data list, and getParameter and matchesParameters read from that map. Equality and
 * hashing use only the id, so two presets with the same id count as equal whatever their data.
 * writeToParcel and CREATOR read and write the fields in the same fixed order.
 */
package com.basic.vbeqlibrary.equalizer.parameter

import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PresetTypeConverters

@Entity
@TypeConverters(PresetTypeConverters::class)
class EqParameterListPreset(
    @PrimaryKey(autoGenerate = true)
    var id: Long,
    var name: String,
    data: List<@JvmSuppressWildcards EqParameter>,
    val presetType: Int,
    val isAndroidP: Boolean
) : Parcelable {

    /**
     * Passes id 0, which with autoGenerate lets Room assign a real id on insert.
     */
    @Ignore
    constructor(
        name: String,
        data: ArrayList<@JvmSuppressWildcards EqParameter>,
        presetType: Int,
        isAndroidP: Boolean
    )    : this(0, name, data, presetType, isAndroidP)


    var data: List<@JvmSuppressWildcards EqParameter> = data
        private set

    /**
     * Derived from data and rebuilt by setData, so it is kept out of the Room table.
     */
    @Ignore
    private val eqParameterMap = HashMap<Float, EqParameter>()

    /**
     * presetType 1 means user and 0 means system; any other value is neither.
     */
    val isUserPreset: Boolean get() = presetType == 1

    val isSystemPreset: Boolean get() = presetType == 0

    init {
        // Fills the frequency map for every constructor path, including Room's, so getParameter
        // works at once.
        setData(data)
    }

    fun setData(data: List<@JvmSuppressWildcards EqParameter>) {
        this.data = data
        eqParameterMap.clear()
        // If two parameters share a cutoff frequency, the later one replaces the earlier in the
        // map.
        for (param in data) eqParameterMap[param.cutoffFrequency] = param
    }

    fun getParameter(frequency: Float): EqParameter? = eqParameterMap[frequency]

    /**
     * Same id returns true at once. Otherwise each of this preset's parameters must equal the
     * other's parameter at the same frequency by `!=`, so extra frequencies that only the other
     * preset has are never checked.
     */
    fun matchesParameters(otherPreset: EqParameterListPreset): Boolean {
        if (equals(otherPreset)) return true

        data.forEach {
            val parameter = otherPreset.getParameter(it.cutoffFrequency)
            if (it != parameter) return false
        }

        return true
    }

    fun getDisplayName(context: Context): String {
        // A system preset's name is looked up as a string resource name, and the raw name is used
        // when getIdentifier returns 0.
        if (isSystemPreset) {
            val id = context.resources.getIdentifier(
                name,
                "string",
                context.packageName
            )

            return if (id > 0) context.getString(id) else name
        }
        return name
    }

    fun copyParametersFrom(otherPreset: EqParameterListPreset) {
        // Copying is skipped when both presets have the same id, which includes copying from
        // itself.
        if (otherPreset.id != id) {
            val newData = otherPreset.data.map { EqParameter(it) }
            setData(newData)
        }
    }


    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is EqParameterListPreset -> false
            else -> id == other.id
        }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "EqParameterListPreset(id=" +
                "$id, name='$name', presetType=$presetType, " +
                "data=$data, isAndroidP=$isAndroidP)"
    }

    // Parcelable

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order of id, name, presetType, data and isAndroidP must match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeInt(presetType)

        // Both branches write a count followed by one writeParcelable per item, so either branch's
        // reader can read the output.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeParcelableList(data, flags)
        } else {
            dest.writeInt(data.size)
            data.forEach {
                dest.writeParcelable(it, flags)
            }
        }

        dest.writeByte(if (isAndroidP) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EqParameterListPreset> {
            override fun createFromParcel(parcel: Parcel): EqParameterListPreset {
                val id = parcel.readLong()
                // A null name is read back as an empty string.
                val name = parcel.readString() ?: ""
                val presetType = parcel.readInt()
                val classLoader = EqParameter::class.java.classLoader
                val data: List<EqParameter> =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        parcel.readParcelableList(ArrayList<EqParameter>(), classLoader)
                    } else {
                        val list = ArrayList<EqParameter>()
                        // A count of -1 marks an empty list
                        val count = parcel.readInt()
                        if (count != -1) {
                            repeat(count) {
                                list.add(parcel.readParcelable<EqParameter>(classLoader) as EqParameter)
                            }
                        }
                        list
                    }
                val isAndroidP = parcel.readByte() != 0.toByte()

                return EqParameterListPreset(
                    id,
                    name,
                    data,
                    presetType,
                    isAndroidP
                )
            }

            override fun newArray(size: Int): Array<EqParameterListPreset?> {
                return arrayOfNulls(size)
            }

        }
    }
}
