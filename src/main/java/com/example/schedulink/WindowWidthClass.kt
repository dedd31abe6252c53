package com.example.schedulink

/**
 * Width buckets of ResponsiveUi.widthClass: under 600 dp, 600 to 839 dp, 840 dp and up.
 */
enum class WindowWidthClass { COMPACT, MEDIUM, EXPANDED }
