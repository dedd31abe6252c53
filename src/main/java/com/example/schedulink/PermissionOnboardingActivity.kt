package com.example.schedulink

import androidx.appcompat.app.AppCompatActivity

// TODO(issue 6): the permission onboarding screen (activity_permission_onboarding).
class PermissionOnboardingActivity : AppCompatActivity()
