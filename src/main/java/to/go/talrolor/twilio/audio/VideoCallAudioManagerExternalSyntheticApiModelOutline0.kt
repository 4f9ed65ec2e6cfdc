package to.go.talrolor.twilio.audio
