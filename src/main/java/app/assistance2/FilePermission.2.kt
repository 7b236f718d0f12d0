package app.assistance2
