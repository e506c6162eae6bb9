/*
 * Lists sport events through ListAdapter: callers submit a new list and DIFF works out which rows
 * changed, so only those are rebound. Each row shows the league, both teams with badges loaded by
 * Glide, the date with a time, and the status, and a tap returns the event.
 */
package com.renbelio.unitvultralite.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.models.SportEvent

/** One row per event: league, teams with their badges, date/time and status. */
class SportEventsAdapter(
    private val onEventClick: (SportEvent) -> Unit
) : ListAdapter<SportEvent, SportEventsAdapter.EventViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EventViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_sport_event, parent, false)
    )

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val event = getItem(position)
        holder.txtLeague.text = event.league
        holder.txtHome.text = event.homeTeam
        holder.txtAway.text = event.awayTeam
        // The time shown is the first non-null of adjustedTime, timeLocal and time, placed after
        // the date and a bullet.
        holder.txtDateTime.text = "${event.date} • ${event.adjustedTime ?: event.timeLocal ?: event.time}"
        holder.txtStatus.text = event.status
        Glide.with(holder.itemView).load(event.homeBadge).into(holder.imgHome)
        Glide.with(holder.itemView).load(event.awayBadge).into(holder.imgAway)
        holder.itemView.setOnClickListener { onEventClick(event) }
    }

    class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtLeague: TextView = itemView.findViewById(R.id.txtLeague)
        val txtHome: TextView = itemView.findViewById(R.id.txtHomeTeam)
        val txtAway: TextView = itemView.findViewById(R.id.txtAwayTeam)
        val txtDateTime: TextView = itemView.findViewById(R.id.txtDateTime)
        val txtStatus: TextView = itemView.findViewById(R.id.txtStatus)
        val imgHome: ImageView = itemView.findViewById(R.id.imgHomeBadge)
        val imgAway: ImageView = itemView.findViewById(R.id.imgAwayBadge)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<SportEvent>() {
            // The same id means the same row, so it can be moved or updated in place rather than
            // removed and added.
            override fun areItemsTheSame(a: SportEvent, b: SportEvent) = a.id == b.id
            // Uses the model's equals; when it reports a difference, the row is rebound.
            override fun areContentsTheSame(a: SportEvent, b: SportEvent) = a == b
        }
    }
}
