/*
 * Shows a bottom-sheet date picker with wheel columns for month, day and year, built on
 * ListNumberPicker, and keeps its selection in file-level Compose state shared by every call.
 * DateTimePicker resets that state from startTime and endTime whenever the pair changes. On each
 * composition it then derives the month options from the selected year and the day options from
 * dayOptions, clamping stale selections into range. DatePickerColumn draws one wheel and writes
 * picks back into the shared state, which recomposes the dependent columns. Done turns the
 * selection into the last second of that day and hands its epoch millis to onSave.
 */
package com.renrera.alertness.frozen.alert.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.renrera.alertness.frozen.R

import util.getDay
import util.getMonth
import util.getYear

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.Locale

/**
 * Top-level state, so it lives as long as the process. The range is read from startTime and
 * endTime the first time the picker is shown with them; later calls with the same range keep the
 * selection, and a new range is read again.
 */
private var initializedRange: Pair<Long, Long>? = null

/**
 * Read once when this file's state is first touched, so the default year list and selection
 * reflect that moment, not the moment the picker is shown.
 */
private val today: Date = Date() // 当前日期
private val selectedYear = mutableIntStateOf(getYear(today))
/**
 * Serves only until the first range is read; DateTimePicker then clears it and refills it in
 * place, and the year wheel reads this same list.
 */
private val yearOptions: LinkedList<Pair<Int, String>> =
    LinkedList<Pair<Int, String>>().apply { // 默认可选年份列表从1980年至今年
        for (year in 1980..getYear(today)) {
            add(Pair(year, year.toString()))
        }
    }

private val selectedMonth = mutableIntStateOf(getMonth(today))
private val selectedDay = mutableIntStateOf(getDay(today))
/**
 * Mutated in place with setTime when a range is read; until then both bounds hold the load time,
 * and dayOptions reads them directly.
 */
private val startDate: Date = Date() // 可选日期的起始日期
private val endDate: Date = Date() // 可选日期的结束日期

@Composable
fun DatePickerColumn(
    modifier: Modifier,
    list: List<Pair<Int, String>>,
    selectIndex: MutableState<Int>,
    onChange: (Int) -> Unit = {},
) {
    // 定位默认选中位置的 item 索引
    var defaultIndex = 0
    // When no entry matches, the wheel starts at index 0; when several match, the last one wins.
    list.forEachIndexed { index, v ->
        if (v.first == selectIndex.value) {
            defaultIndex = index // 获取默认选中位置的 item 索引
        }
    }

    // Passes the list, the start index, 5, a 160dp height, the pick callback and the item
    // renderer; the callback is remembered against selectIndex and onChange, so a new lambda is
    // built only when either of them changes.
    ListNumberPicker(
        list,
        defaultIndex,
        5,
        modifier.height(160.dp),
        remember(selectIndex, onChange) {
            { index, v ->
                if (selectedYear.intValue != v.first) {
                    // The pair's numeric first value is stored and forwarded, not its label;
                    // picking Pair(2024, "2024") stores 2024.
                    selectIndex.value = v.first
                    onChange(v.first)
                }
            }
        }
    ) { v ->
        if (v.first == selectIndex.value) {
            // Items are styled in three tiers by value distance from the selection; with month 5
            // selected, 5 is bold 16sp, 4 and 6 are 14sp, and the rest are 12sp.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = v.second,
                    color = Color(0xCB000000),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
        } else if (v.first == selectIndex.value - 1 || v.first == selectIndex.value + 1) {
            // Neighbours are matched by value, not by list position; the one above is aligned to
            // the bottom and nudged down 2dp, the one below is aligned to the top and nudged up
            // 2dp, so both sit closer to the centre row.
            Column(
                modifier = Modifier
                    .offset(y = if (v.first < selectIndex.value) 2.dp else -2.dp)
                    .fillMaxSize(),
                verticalArrangement = if (v.first == selectIndex.value - 1) Arrangement.Bottom else Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = v.second,
                    color = Color(0x9A000000),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                )
            }
        } else {
            // Same pull toward the centre as the neighbours, but by 12dp, so farther items crowd
            // toward the middle of the wheel.
            Column(
                modifier = Modifier
                    .offset(y = if (v.first < selectIndex.value) 12.dp else (-12).dp)
                    .fillMaxSize(),
                verticalArrangement = if (v.first < selectIndex.value) Arrangement.Bottom else Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = v.second,
                    color = Color(0x9A000000),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@Composable
@Preview(showBackground = true, showSystemUi = true)
fun DateTimePicker(
    show: Boolean = true,
    startTime: Long = System.currentTimeMillis(),
    endTime: Long = System.currentTimeMillis(),
    onCancel: () -> Unit = {},
    onSave: (timestamp: Long) -> Unit = {},
) {
    // When show is false nothing is drawn, but the shared selection and range stay as they were
    // for the next time it is shown.
    if (show) {

        // 初始化范围信息，获取起始时间和结束时间；
        if (initializedRange != Pair(startTime, endTime)) { // 保证同一范围只初始化一次
            // The pair is stored first, so later recompositions with the same bounds skip this
            // block and do not undo the user's scrolling; any different pair rebuilds the years
            // and resets the selection.
            initializedRange = Pair(startTime, endTime)

            startDate.setTime(startTime)
            endDate.setTime(endTime)

            val startYear = getYear(startDate)
            val endYear = getYear(endDate)

            // If startTime falls in a later year than endTime, the range below is empty and the
            // year wheel gets no entries.
            yearOptions.clear() // 清空之前的年
            for (year in startYear..endYear) {
                yearOptions.add(Pair(year, year.toString()))
            }

            // The selection always restarts at the range's start date, not at today.
            selectedYear.intValue = startYear
            selectedMonth.intValue = getMonth(startDate)
            selectedDay.intValue = getDay(startDate)
        }

        // A full-screen dimmed layer holds the sheet at its bottom edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0x99000000))
                .clickable(
                    enabled = false,
                    onClick = {}
                ),
            contentAlignment = Alignment.BottomCenter
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height((220+20).dp)
                    .background(
                        Color.White,
                        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(12.dp))

                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.5.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = stringResource(R.string.common_cancel),
                        modifier = Modifier.clickable(
                            onClick = { onCancel() }
                        ),
                        color = Color(0xFF7C09FF),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )

                    Spacer(modifier = Modifier.weight(1f))

                    // The unpadded string still parses, so a selection of 2024, 3, 7 gives
                    // "2024-3-7 23:59:59", which is the last second of that day in the default
                    // time zone; parse throws if the text cannot be read.
                    Text(
                        text = stringResource(R.string.common_done),
                        modifier = Modifier.clickable(
                            onClick = {
                                val dateTimeStr =
                                    "${selectedYear.intValue}-${selectedMonth.intValue}-${selectedDay.intValue} 23:59:59"
                                val date = SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss", Locale.getDefault()
                                ).parse(dateTimeStr)!!
                                onSave.invoke(date.time)
                            }
                        ),
                        color = Color(0xFF7C09FF),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }

                Spacer(modifier = Modifier.height(11.5.dp))
                Divider(color = Color(0x19000000))
                Spacer(modifier = Modifier.height(25.5.dp))

                // The highlight Spacer comes after the Row in this Box, so it is drawn over the
                // wheels' centre line; its translucent fill lets the selected numbers show
                // through.
                Box(contentAlignment = Alignment.Center) {

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.5.dp)
                            .wrapContentHeight(Alignment.CenterVertically),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The months are rebuilt from the selected year on every recomposition, so
                        // a year pick reshapes this wheel at once.
                        val rangeYear = selectedYear.intValue

                        // 计算滚轮中显示的月份
                        val startYear = getYear(startDate)
                        val startMonth = getMonth(startDate)
                        val endYear = getYear(endDate)
                        val endMonth = getMonth(endDate)
                        val list = mutableListOf<Pair<Int, String>>()

                        // With a range from 2023-10-15 to 2024-03-20, year 2023 offers 10..12 and
                        // 2024 offers 1..3; a year between the bounds would offer 1..12.
                        if (rangeYear == startYear && rangeYear == endYear) {// 如果选择的是起始年份和结束年份
                            (startMonth..endMonth).forEach { month ->
                                list.add(Pair(month, month.toString()))
                            }
                        } else if (rangeYear == startYear) {
                            (startMonth..12).forEach { month ->
                                list.add(Pair(month, month.toString()))
                            }
                        } else if (rangeYear == endYear) {
                            list.clear()
                            (1..endMonth).forEach { month ->
                                list.add(Pair(month, month.toString()))
                            }
                        } else {
                            (1..12).forEach { month ->
                                list.add(Pair(month, month.toString()))
                            }
                        }

                        // This keeps the month valid after a year change; moving from November
                        // 2023 to 2024 (months 1..3) clamps 11 to 3, and the state write triggers
                        // another recomposition.
                        if (list.isNotEmpty() && list.none { it.first == selectedMonth.intValue }) {
                            selectedMonth.intValue =
                                selectedMonth.intValue.coerceIn(list.first().first, list.last().first)
                        }

                        // 滚轮选择器（月）
                        DatePickerColumn(
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .weight(1f),
                            list = list, selectedMonth
                        ) {
                            // The new month feeds dayOptions on the next recomposition, which may
                            // clamp the day.
                            selectedMonth.intValue = it
                        }

                        Text(
                            text = "|",
                            color = Color(0x1A000000)
                        )

                        // 获取选择对应的月份的天数
                        val dayList = dayOptions(selectedYear.intValue, selectedMonth.intValue)
                        // This keeps the day valid after a month or year change; going from
                        // January 31 to February of a non-leap year clamps 31 to 28. An empty day
                        // list skips the clamp.
                        if (dayList.isNotEmpty() && dayList.none { it.first == selectedDay.intValue }) {
                            selectedDay.intValue =
                                selectedDay.intValue.coerceIn(dayList.first().first, dayList.last().first)
                        }

                        // 滚轮选择器（日）
                        DatePickerColumn(
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .weight(1f),
                            list = dayList, selectedDay
                        ) {
                            selectedDay.intValue = it
                        }

                        Text(
                            text = "|",
                            color = Color(0x1A000000)
                        )

                        // 滚轮选择器（年）
                        DatePickerColumn(
                            modifier = Modifier
                                .padding(start = 16.dp)
                                .weight(1f),
                            list = yearOptions, selectedYear
                        ) {
                            // Changing the year re-derives both the month list and the day list on
                            // the next recomposition.
                            selectedYear.intValue = it
                        }
                    }

                    // 背景选择框
                    Spacer(
                        modifier = Modifier
                            .padding(horizontal = 16.5.dp)
                            .fillMaxWidth()
                            .height(32.dp)
                            .background(
                                Color(0x14007AF0),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .border(
                                width = 1.dp,
                                color = Color(0x34007AF0),
                                shape = RoundedCornerShape(8.dp)
                            )
                    )
                }
            }
        }

    }

}

/**
 * Builds the selectable days for one year and month by checking them against the shared startDate
 * and endDate: a month at a range bound starts at the start day or stops at the end day, and any
 * other month runs from 1 to its length.
 */
fun dayOptions(rangeYear: Int, rangeMonth: Int): ArrayList<Pair<Int, String>> {
    val startYear = getYear(startDate)
    val startMonth = getMonth(startDate)
    val startDay = getDay(startDate)

    val endYear = getYear(endDate)
    val endMonth = getMonth(endDate)
    val endDay = getDay(endDate)

    val dayList = arrayListOf<Pair<Int, String>>()
    val calendar = Calendar.getInstance()
    // The day is set to 1 so that the month is not rolled over by the current day-of-month. Month
    // is 1-based here, so it is shifted down for Calendar.
    calendar.set(rangeYear, rangeMonth - 1, 1)
    // Gives the real length of the month, for example 29 for February 2024 and 28 for February
    // 2023.
    val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

    // 如果选择的是起始年、月，以及结束年、月
    if (rangeYear == startYear && rangeYear == endYear &&
        rangeMonth == startMonth && rangeMonth == endMonth
    ) {
        (startDay..endDay).forEach { day ->
            dayList.add(Pair(day, day.toString()))
        }
    } else if (rangeYear == startYear && rangeMonth == startMonth) {
        (startDay..maxDay).forEach { day ->
            dayList.add(Pair(day, day.toString()))
        }
    } else if (rangeYear == endYear && rangeMonth == endMonth) {
        (1..endDay).forEach { day ->
            dayList.add(Pair(day, day.toString()))
        }
    } else {
        (1..maxDay).forEach { day ->
            dayList.add(Pair(day, day.toString()))
        }
    }
    // With both bounds in the same month and a start day later than the end day, the list comes
    // back empty.
    return dayList

}
