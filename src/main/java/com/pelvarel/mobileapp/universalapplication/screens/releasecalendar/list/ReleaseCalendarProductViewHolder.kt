package com.pelvarel.mobileapp.universalapplication.screens.releasecalendar.list

import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.mobileapp.universalapplication.databinding.ItemReleaseCalendarProductBinding

/** One release of the calendar's lists. */
class ReleaseCalendarProductViewHolder(val binding: ItemReleaseCalendarProductBinding) : RecyclerView.ViewHolder(binding.root)
