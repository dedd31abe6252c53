package com.example.schedulink

import androidx.appcompat.app.AppCompatActivity

// TODO(issue 11): the change-password screen (activity_change_password).
class ChangePasswordActivity : AppCompatActivity()
